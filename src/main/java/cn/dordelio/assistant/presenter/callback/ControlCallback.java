package cn.dordelio.assistant.presenter.callback;

/**
 * Callbacks for control results and device events; an offline notice names the device by its IMEI.
 */
public interface ControlCallback {
    void onBindFailed(String message, int code);

    void onBindSuccess(String imei);

    void onUnbindFailed(String path);

    void onUnbindSuccess(String group);

    void onCurrentDevice(String message);

    void onDeviceOffline(String info);

    void onBinding();
}
