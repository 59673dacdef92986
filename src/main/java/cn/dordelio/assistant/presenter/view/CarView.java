/*
 * Car map presenter contract. It exposes the current DeviceInfo and CarPosInfo through getters,
 * takes the current IMEI and device from outside, and accepts commands: show the phone or car
 * location, set speed, navigate to a LatLng, start tracking, reload, unbind, and open or close
 * remote video.
 */
package cn.dordelio.assistant.presenter.view;

import cn.dordelio.assistant.ui.entity.CarPosInfo;
import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.ui.callback.CarMapView;

import com.amap.api.maps.model.LatLng;

public interface CarView extends BasePresenterView {
    DeviceInfo getDeviceInfo();

    CarPosInfo getCarPosInfo();

    void showPhoneLocation();

    void setListener(CarMapView listener);

    void setSpeed(int speed);

    void setCurImei(String imei);

    void setDevice(DeviceInfo deviceInfo);

    void showCarLocation();

    void unbindDevice();

    void navigateTo(LatLng latLng);

    void startTracking();

    void reloadCar();

    void closeRemoteVideo();

    void openRemoteVideo();
}
