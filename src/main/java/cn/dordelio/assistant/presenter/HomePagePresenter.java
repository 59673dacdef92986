/*
 * Drives the home page. It relays device-list, binding and upgrade events from the device models
 * to the attached UpgradeView, and passes user actions (rename, open, refresh, add) back to the
 * models. onAttach registers it as the device-list listener. On the first attach that has network,
 * it also takes over the upgrade listeners and sends a version query. The message poll runs
 * between onResume and onStop, and onDetach also stops it. isBinding outlives view changes, so
 * onResume can show the binding dialog again. Each view call is null-checked, so events that
 * arrive before setListener are dropped.
 */
package cn.dordelio.assistant.presenter;

import android.content.Context;

import cn.dordelio.assistant.CarAssistantApplication;
import cn.dordelio.assistant.R;
import cn.dordelio.assistant.device.DeviceBindModel;
import cn.dordelio.assistant.device.DeviceDetailModel;
import cn.dordelio.assistant.device.DeviceInfoModel;
import cn.dordelio.assistant.device.SystemSettingModel;
import cn.dordelio.assistant.device.WebDataModel;
import cn.dordelio.assistant.presenter.callback.CarListCallback;
import cn.dordelio.assistant.presenter.callback.UpgradeCallback;
import cn.dordelio.assistant.presenter.view.DeviceView;
import cn.dordelio.assistant.ui.entity.CarInfo;
import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.ui.entity.UpgradeInfo;
import cn.dordelio.assistant.ui.callback.UpgradeView;
import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.NetWorkUtil;

import java.util.List;

/**
 * 主页控制逻辑
 */
public class HomePagePresenter implements DeviceView, UpgradeCallback, CarListCallback {

    private static final String TAG = "HomePagePresenter";
    /**
     * Set through setListener. While it is null, every UI update in this class is skipped.
     */
    private UpgradeView view;
    /**
     * Set by onBinding and setBindingEnabled, and cleared by onBindFailed and onBindSuccess.
     * onResume reads it to show the binding dialog again.
     */
    private boolean isBinding = false;
    /**
     * Makes the upgrade registration and version query happen at most once per presenter, and only
     * on an attach with network. An offline attach leaves it true, so a later attach tries again.
     */
    private boolean isFirstRequested = true;
    private Context mContext = CarAssistantApplication.getAppContext();


    public HomePagePresenter() {

    }

    private void showRenameDialog(String imei, boolean isConnected) {
        if (this.view != null) {
            view.showRenameDialog(imei, isConnected);
        }
    }

    private void showStringRes(int s) {
        if (this.view != null) {
            view.showToast(s);
        }
    }

    private void showDeviceList(List s) {
        if (this.view != null) {
            view.showDeviceList(s);
        }
    }

    private void setBindingVisible(boolean visible) {
        if (this.view != null) {
            view.setBindingDialogVisible(visible);
        }
    }


    /**
     * Reloads the device list and shows the loading indicator. onCarList hides the indicator again,
     * even when the list is null.
     */
    private void startBinding() {
        DeviceInfoModel.getInstance().refreshDevices();
        showListLoading();
    }

    //显示加载圈圈
    private void showListLoading() {
        if (view != null) {
            view.setListLoadingVisible(true);
        }
    }

    //隐藏加载圈圈
    private void hideListLoading() {
        if (this.view != null) {
            view.setListLoadingVisible(false);
        }
    }

    //页面显示
    @Override
    public void onAttach() {
        // Both conditions must hold. For example, a first attach without network skips this block
        // and leaves isFirstRequested true.
        if (isFirstRequested && NetWorkUtil.getInstance().isConnected()) {//第一次并且有网络
            //注册升级监听类
            SystemSettingModel.getInstance().setUpgradeListener(this);
            //注册升级监听类,监听请求升级
            SystemSettingModel.getInstance().setSecondUpgradeListener(PresenterCenter.getInstance().getSystemSettingPresenter());
            //查询版本号
            SystemSettingModel.getInstance().pushVersionCode();
            // Cleared only after the query is sent, so the block cannot run twice.
            isFirstRequested = false;
        }
        //注册车辆列表监听类,监听返回车辆列表
        DeviceInfoModel.getInstance().setListener(this);
        // The list is reloaded only when a device is bound and the network is up. Otherwise
        // onResume shows whatever list DeviceInfoModel already caches.
        if (DeviceBindModel.getInstance().hasBoundDevice() && NetWorkUtil.getInstance().isConnected() ) {
            startBinding();
        }

        // Sets the shared bootFlag to 1 for the home page. onResume sets it again, so coming back
        // from another page restores the value.
        CarAssistantApplication.bootFlag = 1 ;
    }

    //修改车辆名称句柄
    @Override
    public void renameDevice(String name) {
        DeviceDetailModel.getInstance().renameDevice(name);
    }

    //处理服务器返回结果
    @Override
    public void onBindFailed(String imei, int code) {
        isBinding = false;
        setBindingVisible(false);
        if (this.view != null) {
            // Maps server codes to toasts: 21 gives bind_failed, 20 or 22 gives
            // bind_failed_no_device, and 23 gives bind_failed_binded. Any other code shows no
            // toast, but the dialog is already hidden above.
            switch (code) {
                case 21:
                    showStringRes(R.string.bind_failed);
                    break;
                case 20:
                case 22:
                    showStringRes(R.string.bind_failed_no_device);
                    break;
                case 23:
                    showStringRes(R.string.bind_failed_binded);
                    break;
            }
        }
    }

    //返回车辆列表
    @Override
    public void onCarList(List imeiList) {
        // A null list leaves the list already on screen in place, but the loading indicator is
        // still hidden below.
        if (imeiList != null) {
            showDeviceList(imeiList);
        }
        hideListLoading();
    }


    //设置是否正在绑定车辆
    public void setBindingEnabled(boolean binding) {
        isBinding = binding;
    }

    //页面前台可见
    @Override
    public void onResume() {
        // Shows the cached list again, restores the binding dialog if binding was in progress,
        // and restarts the poll that onStop stops.
        if (DeviceInfoModel.getInstance().getDeviceList() != null) {//显示车辆列表
            // Shows the model's cached list, which can be stale until the next onCarList arrives.
            showDeviceList(DeviceInfoModel.getInstance().getDeviceList());
        }
        if (isBinding) { //还原绑定按键状态
            setBindingVisible(true);
        }
        CarAssistantApplication.bootFlag = 1 ;

        // Pairs with stopPoll in onStop and onDetach, so the poll runs only while the page is in
        // the foreground.
        WebDataModel.getInstance().startPoll();
        Logger.log(TAG, "onResume restartMessageLooper");
    }

    @Override
    public void openDevice(int position) {
        // Looks the device up by list position. A null result or an empty IMEI opens nothing.
        DeviceInfo info = DeviceInfoModel.getInstance().getDevice(position);
        if (info != null && !info.getIMEI().equals("") && view != null) {
            view.openDevice(info.getIMEI());
        }
    }

    @Override
    public void setListener(UpgradeView view) {
        this.view = view;
    }



    @Override
    public void onPause() {
        Logger.log(TAG, "onPause");
    }

    @Override
    public void onStop() {
        // Stops the poll; onResume starts it again.
        WebDataModel.getInstance().stopPoll();
        Logger.log(TAG, "onStop stopMessageLooper");
    }

    /**
     * The home page does nothing when no newer version is reported. Only onUpgradeInfo reaches its
     * view.
     */
    @Override
    public void onUpgradeDone() {

    }

    //版本号查询成功
    @Override
    public void onUpgradeInfo(UpgradeInfo model) {
        Logger.log(TAG, "onCheckVersionSuccess");
        if (view != null) {
            // The home page shows upgrade info whenever it arrives, with no check on whether a
            // request was pending.
            view.showUpgradeInfo(model);
        }
    }

    @Override
    public void onUnbindFailed(String imei) {

    }

    /**
     * 绑定中发送的句柄
     */
    @Override
    public void onBinding() {
        // Also sent by PresenterCenter.notifyBinding to observers. Here the flag keeps the dialog
        // restorable in onResume.
        isBinding = true;
        setBindingVisible(true);
    }

    /**
     * 解绑成功，车辆改变
     * @param imei
     */
    @Override
    public void onUnbindSuccess(String imei) {
        if (this.view != null) {
            view.showToast(R.string.unbind_success);
            Logger.log(TAG, "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014UnbindSuccessedToast:" + imei);
        }
    }

    /**
     * 关闭车辆列表监听，关闭车机连接
     */
    @Override
    public void onDetach() {
        // Removing the list listener stops onCarList calls to a detached page. Stopping the poll
        // here matches onStop in case onStop did not run.
        DeviceInfoModel.getInstance().setListener(null);
        WebDataModel.getInstance().stopPoll();
        Logger.log(TAG, "onDestroy stopMessageLooper");
    }

    /**
     * 当前绑定设备IMEI
     * @param imei
     */
    @Override
    public void onCurrentDevice(String imei) {
        Logger.log(TAG, "onCurBindedDevice imei = " + imei);
    }

    //设备离线
    @Override
    public void onDeviceOffline(String imei) {
        Logger.log(TAG, "onDeviceOffline imei = " + imei);
    }

    @Override
    public void setDevice(DeviceInfo deviceInfo) {
        // Hands the chosen device to the shared DeviceDetailModel, which renameDevice later acts
        // on.
        DeviceDetailModel.getInstance().setDevice(deviceInfo);
    }

    @Override
    public void onCarSelected(CarInfo carInfo) {
        if (view != null) {
            // A selected car is shown only as a low-voltage alert on the view.
            view.showLowVoltageAlert(carInfo);
        }
    }

    /**
     * 用户点击刷新操作
     */
    @Override
    public void refresh() {
        // The checks run in order: bound device first, then network. For example, with no device
        // and no network, only no_binded_device is shown.
        if (!DeviceBindModel.getInstance().hasBoundDevice()) {    //没有绑定设备
            showStringRes(R.string.no_binded_device);
            return;
        }

        if (!NetWorkUtil.getInstance().isConnected()) {
            showStringRes(R.string.no_network);
            return;
        }
        // Reuses startBinding, which reloads the device list and shows the loading indicator.
        startBinding();
    }

    /**
     * 用户点击查询版本号操作
     */
    @Override
    public void addDevice() {
        // Offline shows no_network; otherwise the view opens the scanner.
        if (!NetWorkUtil.getInstance().isConnected()) {
            showStringRes(R.string.no_network);
        } else {
            if (view != null) {
                view.startScan();
            }
        }
    }

    /**
     * 绑定成功回调
     * @param imei
     */
    @Override
    public void onBindSuccess(String imei) {
        // Ends the binding state and opens the rename dialog for the IMEI.
        isBinding = false;
        setBindingVisible(false);
        // Passes isConnected as true, because the bind has just succeeded for this IMEI.
        showRenameDialog(imei, true);
    }
}
