/*
 * Track map contract that draws or clears a Polyline route, zooms to fit, and starts or stops
 * locating, under the base lifecycle hooks.
 */
package cn.dordelio.assistant.presenter.view;

import cn.dordelio.assistant.ui.callback.TrackMapListener;

import com.amap.api.maps.model.Polyline;

public interface TrackMapView extends BasePresenterView {
    void clearRoute();

    void drawRoute(Polyline polyline);

    void setListener(TrackMapListener listener);

    void show();

    void startLocating();

    void stopLocating();

    void zoomToFit();
}
