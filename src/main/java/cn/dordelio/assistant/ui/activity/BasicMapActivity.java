/*
 * Hosts an AMap TextureMapView and forwards each lifecycle callback it receives to that view:
 * create, resume, pause, save state and destroy. After the view is created, initMap fetches the
 * AMap once, enables the zoom controls and my-location button, and selects the normal map type.
 * Map-loaded events go to a MapLoadedListener, and reload-button taps go to a
 * MapReloadClickListener. Both are given this activity.
 */
package cn.dordelio.assistant.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.utils.Logger;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;

public class BasicMapActivity extends Activity {
	AMap aMap;
	private TextureMapView mapView;
	String TAG = "BasicMapActivity";

	private UiSettings mUiSettings;

	private void initMap() {

		// The null check makes later calls no-ops, so the settings and listener are applied only
		// once per instance.
		if (aMap == null) {
			aMap = mapView.getMap();
			mUiSettings = aMap.getUiSettings();
			mUiSettings.setZoomControlsEnabled(true);
			mUiSettings.setMyLocationButtonEnabled(true);
			aMap.setMapType(AMap.MAP_TYPE_NORMAL);
			aMap.setOnMapLoadedListener(new MapLoadedListener(this));
			Logger.log(TAG,"init()  aMap=="+aMap);
		}
	}


	private Button btnReload;
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basicmap_activity);
		btnReload = (Button) findViewById(R.id.btn_reload);
		mapView = (TextureMapView) findViewById(R.id.map);
		// The view's onCreate receives the saved bundle and runs before initMap reads the map from
		// it.
		mapView.onCreate(savedInstanceState);
		initMap();
		Logger.log(TAG, "onCreate");
		// The reload listener is attached only after the map has been initialised.
		btnReload.setOnClickListener(new MapReloadClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		Logger.log(TAG, "onDestroy");
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		Logger.log(TAG, "onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		Logger.log(TAG, "onPause");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map writes its own state into the same bundle that onCreate later hands back through
		// mapView.onCreate.
		mapView.onSaveInstanceState(outState);
		Logger.log(TAG, "onSaveInstanceState");
	}

}
