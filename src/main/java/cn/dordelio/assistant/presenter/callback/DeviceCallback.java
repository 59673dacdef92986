/*
 * Per-device listener. Every method except onCarInfo names its device by an IMEI string and passes
 * one change: an unbind status, a video state and type, a position, a DeviceInfo, a video URL, a
 * new name or a removal.
 */
package cn.dordelio.assistant.presenter.callback;

import cn.dordelio.assistant.ui.entity.CarInfo;
import cn.dordelio.assistant.ui.entity.CarPosInfo;
import cn.dordelio.assistant.ui.entity.DeviceInfo;

public interface DeviceCallback {
    void onCarInfo(CarInfo carInfo);
    void onUnbindFailed(String imei, int status);
    void onVideoState(String imei, int state, int stateType);
    void onPosition(String imei, CarPosInfo carPosInfo);
    void onDevice(String imei, DeviceInfo deviceInfo);
    void onVideoUrl(String imei, String url);
    void onNameChanged(String imei, String name);
    void onRemoved(String imei);
}
