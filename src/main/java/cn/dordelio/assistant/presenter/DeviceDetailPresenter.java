/*
 * Presenter for the device detail and map screen. It forwards view actions (navigation, tracking,
 * unbinding, remote video) to the DeviceDetailModel singleton, with a network check first for all
 * of them except closing video. Model callbacks for position, device info, video state, video URL
 * and removal reach the CarMapView only when their IMEI matches curImei. onAttach makes this
 * presenter the model's listener, registers the model's listeners, shows the phone location and
 * starts WebDataModel's car poll; onDetach clears the listener and releases the model. Remote
 * video start and stop are posted through DeviceDetailHandler rather than called directly.
 */
package cn.dordelio.assistant.presenter;

import android.os.Handler;

import cn.dordelio.assistant.CarAssistantApplication;
import cn.dordelio.assistant.R;
import cn.dordelio.assistant.device.DeviceDetailModel;
import cn.dordelio.assistant.device.LocationModel;
import cn.dordelio.assistant.device.WebDataModel;
import cn.dordelio.assistant.presenter.callback.DeviceCallback;
import cn.dordelio.assistant.presenter.view.CarView;
import cn.dordelio.assistant.ui.callback.CarMapView;
import cn.dordelio.assistant.ui.entity.CarInfo;
import cn.dordelio.assistant.ui.entity.CarPosInfo;
import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.NetWorkUtil;
import cn.dordelio.assistant.utils.WorkerThread;

import com.amap.api.maps.model.LatLng;

public class DeviceDetailPresenter implements CarView, DeviceCallback {

    private static final String TAG = "DeviceDetailPresenter";
    private static final int MODE_RELEASE = 0;
    private static final int MODE_REQUEST = 1;
    private static final int ARG_NONE = 0;
    private static final int ARG_ONE = 1;

    /**
     * Starts empty. setCurImei replaces it only with a non-empty IMEI and mirrors it into the
     * model.
     */
    private String curImei = "";

    /**
     * Stays -1 until setSpeed stores a value. onPosition opens the map for the car only when it
     * equals 4.
     */
    private int curType = -1;

    WorkerThread model = new WorkerThread("detail model");
    /**
     * Remote video start and stop go through this handler as message 1, with the mode in arg1.
     */
    Handler handler = new DeviceDetailHandler(this);
    /**
     * Null until setListener. Most paths check it, but onCarInfo does not.
     */
    CarMapView view;

    /**
     * Changed only through setLoadingVideo. onVideoUrl starts playback only while it is true.
     */
    private boolean loadingVideo = false;

    @Override
    public void setListener(CarMapView listener) {
        this.view = listener;
    }

    @Override
    public void setCurImei(String imei) {
        // A null imei throws NullPointerException. An empty one keeps the old IMEI and leaves the
        // model unchanged.
        if (!imei.equals("")) {
            curImei = imei;
            getDeviceModel().setCurImei(curImei);
        }
        Logger.log(TAG, "setCurDeviceImei imei = " + imei);
    }


    @Override
    public void setSpeed(int num) {
        curType = num;
    }

    @Override
    public void onCarInfo(CarInfo info) {
        // There is no null check here, so the view must be set before car info arrives.
        view.showLowVoltageAlert(info);
    }

    @Override
    public void onDetach() {
        // The model's listener is cleared before release. onAttach sets it again.
        getDeviceModel().setListener(null);
        getDeviceModel().release();
    }

    @Override
    public void setDevice(DeviceInfo info) {
        getDeviceModel().setDevice(info);
    }


    @Override
    public void reloadCar() {

    }

    @Override
    public void showCarLocation() {
        // A missing position, a null address or an empty address all count as no data and give the
        // same toast.
        if (getCarPosInfo() == null || getCarPosInfo().getAddress() == null || getCarPosInfo().getAddress().equals("")) {
            showToast(R.string.car_position_no_data);
        } else {
            if (view != null) {
                view.showMapPage();
                view.showCarPosition(getCarPosInfo());
            }
        }
    }

    @Override
    public void showPhoneLocation() {
        LatLng piont = LocationModel.getInstance().getLastLatLng();
        // The location goes to the view as LocationModel holds it, with no null check on the
        // point.
        if (view != null) view.showLocation(piont);
    }

    @Override
    public void navigateTo(LatLng location) {
        if (!NetWorkUtil.getInstance().isNetworkAvailable()) {
            showToast(R.string.no_network);
        } else {
            // The success toast is shown before the request is sent, so it confirms sending, not
            // delivery.
            showToast(R.string.send_navigation_successful);
            getDeviceModel().navigateTo(location);
        }
    }


    @Override
    public void startTracking() {
        if (!NetWorkUtil.getInstance().isNetworkAvailable()) {
            showToast(R.string.no_network);
        } else {
            getDeviceModel().queryCarCondition(curImei);
            getDeviceModel().queryCarPosition(curImei);
            // onDevice and onPosition switch this back to false when their results arrive.
            if (view != null) view.setTrafficVisible(true);
        }
    }

    @Override
    public void openRemoteVideo() {
        if (!NetWorkUtil.getInstance().isNetworkAvailable()) {
            showToast(R.string.no_network);
        } else {
            // The loading state shows before the start message is posted, so it is visible while
            // the handler runs.
            showVideoLoading();
            // Posts MODE_REQUEST (1), which DeviceDetailHandler turns into
            // getDeviceModel().startRemoteVideo().
            sendMessage(MODE_REQUEST, 0);
        }
    }

    public void setPollImei(String imei) {
        // Changes only WebDataModel's poll target. curImei and the model's IMEI are left alone.
        getQueryManager().setCurrentImei(imei);
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return getDeviceModel().getDeviceInfo();
    }

    @Override
    public CarPosInfo getCarPosInfo() {
        return getDeviceModel().getCarPosInfo();
    }

    public void onDestroy() {
    }

    /**
     * Package-visible and final so DeviceDetailHandler can reach the same singleton.
     */
    final DeviceDetailModel getDeviceModel() {
        return DeviceDetailModel.getInstance();
    }

    @Override
    public void onAttach() {
        // The listener is set before the model registers its listeners, and polling starts only
        // after both.
        getDeviceModel().setListener(this);
        getDeviceModel().registerListeners();
        showPhoneLocation();
        startDataLoop();// 启动数据循环轮询

        // Sets the application's bootFlag to 2, the same value onResume sets.
        CarAssistantApplication.bootFlag = 2;
        Logger.log(TAG, "onCreate startAllDataLooper");
    }


    public void onPause() {

    }


    public void onResumeView() {

    }

    public void onStart() {

    }

    @Override
    public void onResume() {
        if (view != null) {
            // 获取数据
            view.showDeviceInfo(getDeviceModel().getDeviceInfo());
            view.updateCarPosition(getDeviceModel().getCarPosInfo());
        }
        CarAssistantApplication.bootFlag = 2;

        startDataLoop();// 启动数据循环轮询
        Logger.log(TAG, "onResume startAllDataLooper");
    }

    @Override
    public void onStop() {

    }

    public void startDataLoop() {
        getQueryManager().startCarPoll();
    }

    public void pollVideo(String imei) {
        // Passes the IMEI on to WebDataModel.setVideoState.
        getQueryManager().setVideoState(imei);
    }

    public void stopDataLoop() {
        getQueryManager().stopCarPoll();
    }

    private WebDataModel getQueryManager() {
        return WebDataModel.getInstance();
    }

    // -----------------------------------  Callbacks  -----------------------------------------


    @Override
    public void onRemoved(String imei) {
        Logger.log(TAG, "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014DeviceUnbinded imei = " + imei
                + "; nowimei = " + curImei);
        // Only removing the device on screen hides the unbind progress and tells the view. Other
        // removals are logged only.
        if (imei.equals(curImei) && view != null) {
            showLoadingState(false);
            view.onDeviceUnbound();
        }
    }

    @Override
    public void onDevice(String imei, DeviceInfo deviceInfo) {
        if (imei.equals(curImei) && view != null) view.showDeviceInfo(deviceInfo);
        // The traffic indicator is cleared for any device's info, not just the current one.
        if (view != null) view.setTrafficVisible(false);
    }

    @Override
    public void onNameChanged(String imei, String name) {

    }

    @Override
    public void onUnbindFailed(String imei, int status) {
        // No IMEI check here: any unbind failure hides the progress and shows a toast.
        showLoadingState(false);
        showToast(R.string.unbind_failed);
    }

    @Override
    public void onVideoState(String imei, int state, int stateType) {
        if (imei.equals(curImei) && view != null) view.showVideoState(state, stateType);
        Logger.log(TAG, "onRequstVideoFailed imei = " + imei + "; errCode = " + state + "; errCodeType =" + stateType);
    }

    @Override
    public void onPosition(String imei, CarPosInfo pos) {
        if (imei.equals(curImei) && view != null) {
            view.updateCarPosition(pos);

            // For example, after setSpeed(4), a position with an empty address zooms out and shows
            // the no-data toast, while one with an address opens the map page with the car marker.
            if(curType == 4) {
                if (pos == null || pos.getAddress() == null || pos.getAddress().equals("")) {
                    view.zoomOut();
                    showToast(R.string.car_position_no_data);
                } else {
                    if (view != null) {
                        view.showMapPage();
                        view.showCarPosition(pos);
                    }
                }
            }
        }
        // Cleared for every position callback, whether or not the IMEI matches.
        if (view != null) view.setTrafficVisible(false);
    }

    @Override
    public void onVideoUrl(String imei, String videoUrl) {
        Logger.log(TAG, "onRemoteVideo imei = " + imei + "; url = " + videoUrl + "; mIsVideoLoading = " + loadingVideo);
        // All three must hold. A URL for another device, or one that arrives while loadingVideo is
        // false, is only logged.
        if (loadingVideo && imei.equals(curImei) && view != null) view.startVideo(videoUrl);
    }

    private void showLoadingState(boolean visible) {
        if (view != null) view.setUnbindProgressVisible(visible);
    }

    private void showVideoLoading() {
        if (view != null) view.showVideoLoading();
    }

    private void hideVideoLoading() {
        if (view != null) view.hideVideoLoading();
    }

    private void showToast(int resId) {
        if (view != null) view.postToast(resId);
    }

    @Override
    public void closeRemoteVideo() {
        hideVideoLoading();
        // MODE_RELEASE (0) makes the handler call getDeviceModel().stopRemoteVideo().
        sendMessage(MODE_RELEASE, 0);
    }

    private void sendMessage(int mode, long delayMillis) {
        if (delayMillis > 0) {
            // Message code 1 carries the mode in arg1 and -1 in arg2. Every caller shown passes a
            // delay of 0, so the message is posted without a delay.
            handler.sendMessageDelayed(handler.obtainMessage(1, mode, -1), delayMillis);
        } else {
            handler.sendMessage(handler.obtainMessage(1, mode, -1));
        }
    }

    public void setLoadingVideo(boolean loading) {
        loadingVideo = loading;
    }

    @Override
    public void unbindDevice() {
        if (!NetWorkUtil.getInstance().isNetworkAvailable()) {
            showToast(R.string.no_network);
        } else {
            // The progress indicator stays up until onRemoved for this IMEI or onUnbindFailed
            // hides it.
            showLoadingState(true);
            getDeviceModel().deleteDevice(curImei);
        }
    }

    public void releaseVideo() {
        // Same message as closeRemoteVideo, without hideVideoLoading.
        sendMessage(MODE_RELEASE, 0);
    }

}
