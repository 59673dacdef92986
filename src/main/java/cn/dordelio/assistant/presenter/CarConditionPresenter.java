/*
 * Drives the car-condition screen for one IMEI. onAttach registers with CarConditionModel and
 * PresenterCenter, and asks DeviceDetailModel for a condition query when the network is up.
 * onResume pushes device info, car info and an alert text to the view, points WebDataModel's poll
 * at the IMEI, starts polling and starts a two-minute CarConditionCountdown. onPause stops both,
 * and the countdown calls onPause itself when it expires. Car updates reach the view only when
 * their IMEI matches curImei.
 */
package cn.dordelio.assistant.presenter;

import android.content.Context;
import android.util.Log;

import cn.dordelio.assistant.CarAssistantApplication;
import cn.dordelio.assistant.R;
import cn.dordelio.assistant.device.CarConditionModel;
import cn.dordelio.assistant.device.DeviceDetailModel;
import cn.dordelio.assistant.device.DeviceInfoModel;
import cn.dordelio.assistant.device.WebDataModel;
import cn.dordelio.assistant.presenter.callback.CarInfoCallback;
import cn.dordelio.assistant.presenter.callback.ControlCallback;
import cn.dordelio.assistant.presenter.view.SettingsView;
import cn.dordelio.assistant.ui.callback.CarInfoView;
import cn.dordelio.assistant.ui.entity.CarInfo;
import cn.dordelio.assistant.utils.CountDownTimer;
import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.NetWorkUtil;

public class CarConditionPresenter implements SettingsView, ControlCallback, CarInfoCallback {

    private static final String TAG = "CarContionPresenter";
    /**
     * Stays null until setCurImei gets a non-empty IMEI; most view updates are skipped while it is
     * null.
     */
    private String curImei;
    /**
     * Package-private so CarConditionCountdown can reach it. It is null until setListener, and
     * most callers check it first.
     */
    CarInfoView view;
    /**
     * Taken from the application when the presenter is created. It is used only to load strings in
     * buildStatusText.
     */
    private Context context = CarAssistantApplication.getAppContext();

    /**
     * Null until startCountdown runs. onPause cancels it and sets it back to null.
     */
    private CountDownTimer countdown;
    private final int MODE_OFF = 0;
    private final int MODE_ON = 1;

    @Override
    public void onAttach() {
        registerListeners();
        // The query uses curImei as it stands, which is still null unless setCurImei ran before
        // onAttach.
        if (NetWorkUtil.getInstance().isNetworkAvailable()) getDeviceStore().queryCarCondition(curImei);
    }

    @Override
    public void cancelNotification(int state) {
        CarConditionModel.getInstance().cancelNotification(state);
    }

    @Override
    public void onResume() {
        Logger.log(TAG, "onResume");
        // Without a view or an IMEI, resume does nothing: no display, no polling and no countdown.
        if(view != null && curImei != null) {
            view.showDeviceInfo(DeviceInfoModel.getInstance().getDeviceByImei(curImei));
            view.showCarInfo(CarConditionModel.getInstance().getCarInfo(curImei));
            // buildStatusText returns an empty string for a null CarInfo, so a missing record
            // gives an empty alert rather than an error.
            view.showAlertInfo(buildStatusText(CarConditionModel.getInstance().getCarInfo(curImei)));

            // The poll target is set before polling starts. Polling runs until onPause or
            // onDetach stops it; the countdown's onFinish calls onPause.
            WebDataModel.getInstance().setCurrentImei(curImei);
            WebDataModel.getInstance().startNetPoll();
            // startCountdown calls the view without checking it, so it must run inside this guard.
            startCountdown();
        }
    }

    @Override
    public void onStop() {

    }


    @Override
    public void setListener(CarInfoView listener) {
        this.view = listener;
    }

    @Override
    public void setCurImei(String imei) {
        // A null imei throws NullPointerException here. An empty one is ignored, so the previous
        // IMEI stays in place.
        if (!imei.equals("")) curImei = imei;
        Logger.log(TAG, "setCurDeviceImei imei = " + imei);
    }

    @Override
    public void onCarInfo(CarInfo info) {
        // info is dereferenced before any check, so a null update throws here.
        Logger.log(TAG, "onCarConditionChange info = " + info.toStrings());
        Logger.log(TAG, "onCarConditionChange isDeviceSafe = " + info.isDeviceSafe());
        // Updates for other devices, or any update before an IMEI is set, are dropped.
        if (view != null && curImei != null && curImei.equals(info.getImei())) {
            view.showCarInfo(info);
            view.showAlertInfo(buildStatusText(info));
        }
    }

    // 拼接车门、车窗等未关闭部件的提示文字
    private String buildStatusText(CarInfo carInfo) {
        String text = "";
        StringBuilder builder = new StringBuilder();
        // Text is built only when the device state is 1. A null CarInfo or any other state gives
        // "".
        if (carInfo != null && carInfo.getDeviceState() == 1) {
            String divider = context.getResources().getString(R.string.car_detail_info_part);

            String doorText = "";
            // Each door with state 1 overwrites doorText, so a single open door keeps its own
            // string. With two or more, the generic doors string replaces it. For example,
            // front-left plus rear-right gives numDoor 2, so the text is doors_unlock.
            int numDoor = 0;
            if (carInfo.getFrontLeftGateState() == 1) {
                numDoor++;
                doorText = context.getResources().getString(R.string.door_fl_unlock);
            }
            if (carInfo.getFrontRightGateState() == 1) {
                numDoor++;
                doorText = context.getResources().getString(R.string.door_fr_unlock);
            }
            if (carInfo.getRearLeftGateState() == 1) {
                numDoor++;
                doorText = context.getResources().getString(R.string.door_rl_unlock);
            }
            if (carInfo.getRearRightGateState() == 1) {
                numDoor++;
                doorText = context.getResources().getString(R.string.door_rr_unlock);
            }
            if (numDoor > 1) {
                doorText = context.getResources().getString(R.string.doors_unlock);
            }
            // Doors come first, so they never need a leading divider.
            if (!doorText.equals("")) builder.append(doorText);

            // Windows follow the same rule as doors: one window gives its own string, and two or
            // more give car_windows_unlock.
            int numWindow = 0;
            String windowText = "";
            if (carInfo.getFrontLeftWindowState() == 1) {
                numWindow++;
                windowText = context.getResources().getString(R.string.car_window_fl_unlock);
            }
            if (carInfo.getFrontRightWindowState() == 1) {
                numWindow++;
                windowText = context.getResources().getString(R.string.car_window_fr_unlock);
            }
            if (carInfo.getRearLeftWindowState() == 1) {
                numWindow++;
                windowText = context.getResources().getString(R.string.car_window_rl_unlock);
            }
            if (carInfo.getRearRightWindowState() == 1) {
                numWindow++;
                windowText = context.getResources().getString(R.string.car_window_rr_unlock);
            }
            if (numWindow > 1) {
                windowText = context.getResources().getString(R.string.car_windows_unlock);
            }
            if (!windowText.equals("")) {
                // A divider goes in only when something is already in the builder. For example, if
                // only the lock and trunk states are 1, the result is the lock text, the divider,
                // then the trunk text.
                if (builder.length() > 0) builder.append(divider);
                builder.append(windowText);
            }

            // Lock, headlight, top window and trunk each add their own string, with no grouping.
            // They are appended in this fixed order.
            if (carInfo.getCarLockState() == 1) {
                String lockText = context.getResources().getString(R.string.car_lock_unlock);
                if (builder.length() > 0) builder.append(divider);
                builder.append(lockText);
            }
            if (carInfo.getHeadLightState() == 1) {
                String headlightText = context.getResources().getString(R.string.car_headlight_unlock);
                if (builder.length() > 0) builder.append(divider);
                builder.append(headlightText);
            }
            if (carInfo.getTopWindowState() == 1) {
                String dormerText = context.getResources().getString(R.string.car_dormer_unlock);
                if (builder.length() > 0) builder.append(divider);
                builder.append(dormerText);
            }
            if (carInfo.getTrunkState() == 1) {
                String trunkText = context.getResources().getString(R.string.car_trunk_unlock);
                if (builder.length() > 0) builder.append(divider);
                builder.append(trunkText);
            }
            text = builder.toString();
        }
        return text;
    }

    @Override
    public void refresh() {
        // Offline, the user only gets a toast: no query is sent and the running countdown is not
        // touched.
        if (!NetWorkUtil.getInstance().isNetworkAvailable()) showToast(R.string.no_network);
        else {
            getDeviceStore().queryCarCondition(curImei);
            showLoadingDialog();
            // Restarting gives the user a fresh two-minute window from the moment they refresh.
            restartCountdown();
        }
    }

    private DeviceDetailModel getDeviceStore() {
        return DeviceDetailModel.getInstance();
    }

    private void showToast(int res) {
        if (view != null) view.showToast(res, 0);
    }

    private void showLoadingDialog() {
        if (view != null) view.setLoadingVisible(true);
    }
    private void hideLoadingDialog() {
        if (view != null) view.setLoadingVisible(false);
    }

    @Override
    public void saveSettings() {

    }

    @Override
    public void resetSettings() {

    }

    @Override
    public void onUnbindSuccess(String imei) {
        Logger.log(TAG, "onUnbindSuccessed imei = " + imei);
        // A null imei throws here. Only unbinding the device on screen closes the view.
        if (imei.equals(curImei) && view != null) {
            showToast(R.string.unbind_success);
            view.close();
        }
    }

    @Override
    public void onPause() {
        Log.d("wfltest2", " onPause " + System.currentTimeMillis());
        // Polling stops before the timer is cleared. Because of the null check, calling this
        // again, including from the countdown, is harmless.
        WebDataModel.getInstance().stopNetPoll();
        if(countdown != null) {
            countdown.cancel();
            countdown = null;
        }
    }

    @Override
    public void onDetach() {
        // This removes both registrations made in onAttach. The countdown is left to onPause.
        unregisterListeners();
        WebDataModel.getInstance().stopNetPoll();
    }


    public void registerListeners() {
        // Registers with CarConditionModel as a view and with PresenterCenter as a bind-state
        // observer. unregisterListeners undoes both.
        CarConditionModel.getInstance().bindView(this);
        PresenterCenter.getInstance().registerBindStateObserver(this);
        Logger.log(TAG, "registerListeners");
    }

    public void unregisterListeners() {
        CarConditionModel.getInstance().unbindView(this);
        PresenterCenter.getInstance().unregisterBindStateObserver(this);
        Logger.log(TAG, "unregisterListeners");
    }

    public void startCountdown() {
        Log.d("wfltest2", " openCountdown  " + System.currentTimeMillis());
        // Resets the view to warning level 0 before a new timer starts. view must be non-null
        // here.
        view.showTimeoutWarning(0);
        // Both the duration and the interval are 1000 × 60 × 2 = 120000 ms. The presenter is
        // passed in so onFinish can call back into it.
        countdown = new CarConditionCountdown(this, 1000 * 60 * 2, 1000 * 60 * 2);
        countdown.start();
    }

    public void restartCountdown() {
        // The old timer is cancelled but its reference is kept. startCountdown then overwrites it.
        if(countdown != null)
            countdown.cancel();
        startCountdown();
    }

    /**
     * Bind-state events other than unbind success are ignored by this presenter.
     */
    @Override
    public void onBindFailed(String imei, int result) {

    }

    @Override
    public void onBindSuccess(String imei) {

    }

    @Override
    public void onCarUpdated(CarInfo info) {
        // view is not checked here, so it must be set before the model reports an update.
        view.updateCarInfo(info);
    }

    @Override
    public void onUnbindFailed(String imei) {

    }

    @Override
    public void onBinding() {

    }

    @Override
    public void onCurrentDevice(String imei) {

    }

    @Override
    public void onDeviceOffline(String imei) {

    }
}
