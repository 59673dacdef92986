/*
 * Broadcast receiver that reads a chosen place from the intent extras address, latitude, longitude
 * and poi_id. It shows the place on MainFunctionActivity as a search result and puts the address
 * in the navigation search box. It then replaces currentPoi with a PoiBean holding the same
 * values.
 */
package cn.dordelio.assistant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.dordelio.assistant.ui.entity.PoiBean;
import cn.dordelio.assistant.ui.entity.SearchInfo;

class SearchResultReceiver extends BroadcastReceiver {
	final MainFunctionActivity activity;

	SearchResultReceiver(MainFunctionActivity activityptr) {
		activity = activityptr;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		SearchInfo info = new SearchInfo();
		info.setAddress(intent.getStringExtra("address"));
		// A missing coordinate defaults to 0, so an intent without coordinates places the point at
		// latitude 0, longitude 0.
		info.setLatitude(intent.getDoubleExtra("latitude", 0));
		info.setLongitude(intent.getDoubleExtra("longitude", 0));
		info.setSearch(true);
	
		activity.showSearchResult(info);
		activity.naviSearchText.setText(intent.getStringExtra("address"));
		activity.currentPoi = new PoiBean();
		// Each extra is read again from the intent rather than from info, so both objects get the
		// same values.
		activity.currentPoi.setPoi_id(intent.getStringExtra("poi_id"));
		activity.currentPoi.setAddress(intent.getStringExtra("address"));
		activity.currentPoi.setLatitude(intent.getDoubleExtra("latitude", 0));
		activity.currentPoi.setLongitude(intent.getDoubleExtra("longitude", 0));
	}
}
