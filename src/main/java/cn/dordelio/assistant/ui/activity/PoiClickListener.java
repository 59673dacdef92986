/*
 * Handles a tap on a map point of interest in MainFunctionActivity. It logs the point, clears the
 * map, and drops a single default marker with its info window open at the tapped coordinate. It
 * then puts the point's name in the navigation search box and replaces the activity's currentPoi
 * with a new PoiBean built from the point's id, name and coordinate. The activity's searchMarker,
 * markerOptions and currentPoi fields are written directly.
 */
package cn.dordelio.assistant.ui.activity;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.ui.entity.PoiBean;
import cn.dordelio.assistant.utils.Logger;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;

class PoiClickListener implements AMap.OnPOIClickListener {
	final MainFunctionActivity activity;

	PoiClickListener(MainFunctionActivity activityptr) {
		activity = activityptr;
	}

	@Override
	public void onPOIClick(Poi poi) {
		Logger.i(MainFunctionActivity.class.getSimpleName(),
				"经纬度：" + poi.getCoordinate().latitude + "\t"
						+ poi.getCoordinate().longitude);
		Logger.i(MainFunctionActivity.class.getSimpleName(),
				"name：" + poi.getName());
		Logger.d(MainFunctionActivity.class.getSimpleName(),
				"poi=" + poi.toString());
		// Removes the previous search marker; clear then wipes every other overlay, so the new
		// marker is the only one left.
		if (activity.searchMarker != null) {
			activity.searchMarker.remove();
		}
		// 显示poi点的信息窗
		activity.aMap.clear();
		LatLng position = new LatLng(poi.getCoordinate().latitude, poi
				.getCoordinate().longitude);
		// The info window is shifted by (-2, -20) relative to the marker, and hue 210 colours the
		// default pin.
		activity. markerOptions = new MarkerOptions().position(position)
				.setInfoWindowOffset(-2, -20)
				.icon(BitmapDescriptorFactory.defaultMarker(210f));
		activity.searchMarker = activity.aMap.addMarker(activity.markerOptions);
		activity.searchMarker.setTitle(activity.getResources().getString(R.string.location_mark_title));
		activity.searchMarker.setSnippet(poi.getName());
		activity.searchMarker.setDraggable(false);
		activity.searchMarker.showInfoWindow();
		activity.naviSearchText.setText(poi.getName());
		// A fresh PoiBean replaces the previous selection; its address field holds the point's
		// name, not a street address.
		activity.currentPoi = new PoiBean();
		activity.currentPoi.setPoi_id(poi.getPoiId());
		activity.currentPoi.setAddress(poi.getName());
		activity.currentPoi.setLatitude(poi.getCoordinate().latitude);
		activity.currentPoi.setLongitude(poi.getCoordinate().longitude);

	}
}
