package cn.dordelio.assistant.presenter.callback;

/**
 * Callbacks for control results and device events; an offline notice names the device by its IMEI.
 */
public interface ControlCallback {
    void onControlResult(String message, int code);

    void onDeviceOffline(String imei);

    void onFileReady(String path);

    void onGroupChanged(String group);

    void onHeartbeat(String message);

    void onInfo(String info);

    void onRefresh();
}
