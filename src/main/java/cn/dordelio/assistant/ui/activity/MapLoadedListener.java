/*
 * Map-loaded callback for BasicMapActivity; when AMap reports loading finished it only writes a
 * debug line under the activity's TAG.
 */
package cn.dordelio.assistant.ui.activity;

import com.amap.api.maps.AMap;

import cn.dordelio.assistant.utils.Logger;

class MapLoadedListener implements AMap.OnMapLoadedListener {
	final BasicMapActivity activity;

	MapLoadedListener(BasicMapActivity activityptr) {
		activity = activityptr;
	}

	@Override
	public void onMapLoaded() {
		Logger.d(activity.TAG, "onMapLoaded 地图加载完成 !!");

	}
}
