/*
 * Splash page logic. When a device is bound and the network is up, onAttach listens for car
 * condition and reloads the device list, and the first car info moves to the home page at once.
 * Otherwise the home page opens after 2000 ms. onResume starts the message poll, and onDetach
 * stops the car-condition callbacks.
 */
package cn.dordelio.assistant.presenter;

import cn.dordelio.assistant.device.CarConditionModel;
import cn.dordelio.assistant.device.DeviceBindModel;
import cn.dordelio.assistant.device.DeviceInfoModel;
import cn.dordelio.assistant.device.WebDataModel;
import cn.dordelio.assistant.presenter.callback.CarInfoCallback;
import cn.dordelio.assistant.presenter.view.UpdateView;
import cn.dordelio.assistant.ui.entity.CarInfo;
import cn.dordelio.assistant.ui.callback.SeekView;
import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.NetWorkUtil;

/**
 * 引导页面逻辑
 * 判断有没有绑定设备，有则监听车况并请求车辆列表，没有则延时跳转
 */
public class WelcomPresenter implements UpdateView, CarInfoCallback {
    private static final String TAG = "WelcomPresenter";
    private SeekView view;
    /**
     * Never reset, so one instance navigates from car info at most once.
     */
    private boolean navigated = false;

    public WelcomPresenter() {
    }


    /**
     * 已绑定设备且有网络时监听车况，否则显示两秒
     */
    @Override
    public void onAttach() {

        // Both conditions are required. For example, with a bound device but no network, the else
        // branch waits 2000 ms.
        if (DeviceBindModel.getInstance().hasBoundDevice() && NetWorkUtil.getInstance().isConnected() ) {
            CarConditionModel.getInstance().bindView(this);
            // Reloading the list is expected to bring car info back through onCarInfo.
            DeviceInfoModel.getInstance().refreshDevices();
        } else {
            Logger.log(TAG, "onCreate unbind or no network");
            showAfterDelay(2000);
        }
    }

    /**
     * The delay in milliseconds goes to view.startHomePageDelayed: 2000 with no device or no
     * network, 0 once car info arrives.
     */
    public void showAfterDelay(int delayMillis) {
        if (this.view != null) {
            view.startHomePageDelayed(delayMillis);
        }
    }

    @Override
    public void setListener(SeekView view) {
        this.view = view;
    }

    //车况变化
    @Override
    public void onCarInfo(CarInfo model) {
        Logger.log(TAG, "========================onCarConditionChange ");
        // Later car updates are ignored. Only the first call requests navigation, with a delay of
        // 0.
        if (!navigated) { //没有显示，showAfterDelay(0)
            navigated = true;

            showAfterDelay(0);
        }

    }


    @Override
    public void onResume() {

        // Starts the message poll that the home page's onStop and the screen-off handling
        // stop.
        WebDataModel.getInstance().startPoll();//开启连接
        Logger.log(TAG, "onResume restartMessageLooper");

    }


    @Override
    public void onCarUpdated(CarInfo model) {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDetach() {
        // Ends the car-condition callbacks that onAttach bound, so no navigation is requested
        // after the page goes away.
        CarConditionModel.getInstance().unbindView(this);
        Logger.log(TAG, "onDestroy");
    }

}
