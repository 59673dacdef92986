/*
 * Declares the device-detail contract: reading the held DeviceInfo and CarPosInfo, setting the
 * device and current IMEI, querying position and condition by IMEI, navigating to an AMap LatLng,
 * remote video start and stop, deleting and renaming.
 */
package cn.dordelio.assistant.callback;

import cn.dordelio.assistant.ui.entity.CarPosInfo;
import cn.dordelio.assistant.ui.entity.DeviceInfo;

import com.amap.api.maps.model.LatLng;

public interface DeviceDetailCallback {
    DeviceInfo getDeviceInfo();
    CarPosInfo getCarPosInfo();
    void setDevice(DeviceInfo deviceInfo);
    void navigateTo(LatLng position);
    void queryCarPosition(String imei);
    void startRemoteVideo();
    void stopRemoteVideo();
    void queryCarCondition(String imei);
    void deleteDevice(String imei);
    void renameDevice(String newImei);
    void setCurImei(String imei);
}
