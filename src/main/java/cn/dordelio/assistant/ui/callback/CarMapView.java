package cn.dordelio.assistant.ui.callback;

import cn.dordelio.assistant.ui.entity.CarInfo;
import cn.dordelio.assistant.ui.entity.CarPosInfo;
import cn.dordelio.assistant.ui.entity.DeviceInfo;

import com.amap.api.maps.model.LatLng;

/**
 * Device detail map screen, driven by DeviceDetailPresenter: car and phone positions, device info,
 * remote video state and toasts.
 */
public interface CarMapView {
    void showLowVoltageAlert(CarInfo carInfo);
    void showMapPage();
    void showCarPosition(CarPosInfo carPosInfo);
    void showLocation(LatLng latLng);
    void setTrafficVisible(boolean visible);
    void showDeviceInfo(DeviceInfo deviceInfo);
    void updateCarPosition(CarPosInfo carPosInfo);
    void onDeviceUnbound();
    void showVideoState(int state, int stateType);
    void zoomOut();
    void startVideo(String url);
    void setUnbindProgressVisible(boolean visible);
    void showVideoLoading();
    void hideVideoLoading();
    void postToast(int resId);
}
