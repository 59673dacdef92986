package cn.dordelio.assistant.callback;

import cn.dordelio.assistant.ui.entity.DeviceInfo;

import java.util.ArrayList;

/**
 * Device-list operations, mostly keyed by IMEI strings; selectDevice takes a car id instead.
 */
public interface DeviceCallback {

    void removeDevice(String imei);

    boolean isLoaded();

    ArrayList getDeviceList();

    void updateDevice(DeviceInfo device);

    void setCurrentImei(String imei);

    boolean hasDevices();

    void unload();

    boolean isEmpty();

    void selectDevice(String car_id);

    void init();

    void refreshList();
}
