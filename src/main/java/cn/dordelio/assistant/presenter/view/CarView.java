package cn.dordelio.assistant.presenter.view;

import cn.dordelio.assistant.ui.entity.CarPosInfo;
import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.ui.callback.CarMapView;

import com.amap.api.maps.model.LatLng;

/**
 * Car screen contract. Unlike most views here it also has getters, so the presenter can read back
 * the device and position currently shown.
 */
public interface CarView extends BasePresenterView {
    DeviceInfo getDeviceInfo();

    CarPosInfo getCarPosInfo();

    void hideLocked();

    void setListener(CarMapView listener);

    void setSpeed(int speed);

    void showCarId(String carId);

    void showDevice(DeviceInfo deviceInfo);

    void showLocked();

    void showOffline();

    void showPosition(LatLng latLng);

    void startTracking();

    void reloadCar();

    void refreshPosition();

    void stopTracking();
}
