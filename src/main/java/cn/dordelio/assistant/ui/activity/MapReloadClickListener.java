/*
 * Click listener that asks BasicMapActivity's AMap to reload the map and logs the reload.
 */
package cn.dordelio.assistant.ui.activity;

import android.view.View;

import cn.dordelio.assistant.utils.Logger;

class MapReloadClickListener implements View.OnClickListener {
	final BasicMapActivity activity;

	MapReloadClickListener(BasicMapActivity activityptr) {
		activity = activityptr;
	}

	/**
	 * 地图重新加载
	 */
	@Override
	public void onClick(View v) {
		// If aMap is null the click does nothing, not even the log line.
		if (activity.aMap != null) {
			activity.aMap.reloadMap();
			Logger.d(activity.TAG, "onClick 重新加载地图 !!");

		}
	}
}
