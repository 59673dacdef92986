/*
 * Declares device operations: binding and unbinding by IMEI, bind and selection state checks,
 * saving a DeviceInfo, selecting by car id, and managing a bind listener and the bind list.
 */
package cn.dordelio.assistant.callback;

import cn.dordelio.assistant.ui.entity.DeviceInfo;

import java.util.ArrayList;

public interface DeviceCallback {

    void unbindDevice(String imei);

    boolean isAutoBindEnabled();

    /**
     * Returns a raw ArrayList, so callers get no compile-time element type.
     */
    ArrayList getAllBindedDevices();

    void saveDevice(DeviceInfo device);

    void bindDevice(String imei);

    boolean hasBoundDevice();

    void unregisterBindListener();

    boolean hasSelectedDevice();

    void selectDevice(String car_id);

    void registerBindListener();

    void clearBindList();
}
