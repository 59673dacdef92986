/*
 * Declares what a presenter can do to the car-condition page: show or update car and device
 * details, alarm text, a loading state, toasts, and time-out notices; it holds no state.
 */
package cn.dordelio.assistant.ui.callback;

import cn.dordelio.assistant.ui.entity.CarInfo;
import cn.dordelio.assistant.ui.entity.DeviceInfo;

/**
 * Car-condition screen, driven by CarConditionPresenter and its two-minute countdown.
 */
public interface CarInfoView {
    void updateCarInfo(CarInfo carInfo);
    void close();
    void showTimeoutWarning(int status);
    void showToast(int resId, int duration);
    void showCarInfo(CarInfo carInfo);
    void showDeviceInfo(DeviceInfo deviceInfo);
    void showAlertInfo(String alarmInfo);
    void setLoadingVisible(boolean visible);
    void notifyTimeout();
}
