/*
 * Turns a car's coordinates into an address and city name off the main thread. doInBackground
 * queries GeocodeSearch and keeps the text of any exception in error. onPostExecute then either
 * passes that error on, or writes the address and city into the CarPosInfo given at construction
 * and hands it to the callback.
 */
package cn.dordelio.assistant.utils;

import android.content.Context;
import android.os.AsyncTask;

import cn.dordelio.assistant.ui.entity.CarPosInfo;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

/**
 * 逆地理编码：查出车辆位置的地址和城市，填入 CarPosInfo 后回调。
 * The point is in GPS (WGS-84) coordinates, as the device reports it. The callback runs on the
 * main thread.
 */
public class RegeocodeTask extends AsyncTask<LatLonPoint, Void, RegeocodeAddress> {
	private static final String TAG = "RegeocodeTask";

	/**
	 * 查询半径（米）
	 */
	private static final float RADIUS = 200;

	private final Context context;
	private final AddressCallback callback;
	private final CarPosInfo carPosInfo;
	private String error;

	public RegeocodeTask(Context context, AddressCallback callback, CarPosInfo carPosInfo) {
		this.context = context;
		this.callback = callback;
		this.carPosInfo = carPosInfo;
	}

	@Override
	protected RegeocodeAddress doInBackground(LatLonPoint... points) {
		try {
			// Only the first point is read. A call with no points throws
			// ArrayIndexOutOfBoundsException, which the catch reports like any failed lookup.
			RegeocodeQuery query = new RegeocodeQuery(points[0], RADIUS, GeocodeSearch.GPS);
			return new GeocodeSearch(context).getFromLocation(query);
		} catch (Exception e) {
			Logger.error(TAG, "getFromLocation Exception = " + e.toString());
			error = e.toString();
			return null;
		}
	}

	@Override
	protected void onPostExecute(RegeocodeAddress address) {
		// Null comes from a caught exception or from a lookup that returned null; in the second
		// case error is still null when passed on.
		if (address == null) {
			callback.onAddressError(TAG, error);
			return;
		}
		carPosInfo.setAddress(address.getFormatAddress());
		carPosInfo.setCityName(address.getCity());
		callback.onAddressResult(carPosInfo);
	}
}
