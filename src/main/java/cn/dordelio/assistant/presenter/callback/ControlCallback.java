package cn.dordelio.assistant.presenter.callback;

/**
 * Bind-state callbacks: binding under way, bind and unbind results, the current device and a device
 * going offline; each result names the device by its IMEI.
 */
public interface ControlCallback {
    void onBindFailed(String imei, int code);

    void onBindSuccess(String imei);

    void onUnbindFailed(String imei);

    void onUnbindSuccess(String imei);

    void onCurrentDevice(String imei);

    void onDeviceOffline(String imei);

    void onBinding();
}
