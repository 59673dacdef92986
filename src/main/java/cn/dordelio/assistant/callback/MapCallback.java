/*
 * Declares the map contract: adding and removing presenter-side CarPosCallback listeners, querying
 * a track or a car position, keeping AMap polylines, and pushing a typed position. It also reads
 * back locations in several forms: the last AMapLocation, a GPS LatLng, and last and current
 * LatLng values. A stored CarPosInfo is looked up per IMEI.
 */
package cn.dordelio.assistant.callback;

import cn.dordelio.assistant.ui.entity.CarPosInfo;
import cn.dordelio.assistant.ui.entity.QueryInfo;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;

public interface MapCallback {

    void addCarPositionListener(cn.dordelio.assistant.presenter.callback.CarPosCallback wv);

    void queryTrack(QueryInfo info);

    void addPolyline(Polyline polyline);

    void queryCarPosition(String imei);

    void pushCurrentPosition(String posType, LatLng latlng);

    CarPosInfo getCarPosition(String imei);

    void removeCarPositionListener(cn.dordelio.assistant.presenter.callback.CarPosCallback wv);

    AMapLocation getLastLocation();

    LatLng getGpsLocation();

    LatLng getLastLatLng();

    LatLng getCurrentLatLng();

    void clearPolyLines();

    boolean hasPolylines();
}
