package cn.dordelio.assistant.presenter.view;

import cn.dordelio.assistant.ui.callback.SearchMapView;

import com.amap.api.maps.model.LatLng;

/**
 * Location map contract that adds an onStart hook and restates onStop from BasePresenterView.
 */
public interface LocationView extends BasePresenterView {
    void centerMap();

    void onStart();

    void onStop();

    void setListener(SearchMapView listener);

    void showLatLng(LatLng latLng);

    void zoomIn();

    void zoomOut();
}
