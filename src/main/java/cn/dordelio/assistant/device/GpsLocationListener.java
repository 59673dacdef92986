/*
 * Receives raw fixes from the Android location service, converts each one to AMap coordinates
 * using the owner model's context, and keeps the latest converted pair for getLatLng to read.
 * LocationModel reaches it through its static gpsListener field.
 */
package cn.dordelio.assistant.device;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import cn.dordelio.assistant.utils.Logger;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.CoordinateConverter.CoordType;
import com.amap.api.location.DPoint;
import com.amap.api.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GpsLocationListener implements LocationListener {
	
	final LocationModel owner;
	/**
	 * Used only to print each fix's time in the debug log.
	 */
	SimpleDateFormat dateFormat;
	private double latitude;
	private double longitude;
	
	public GpsLocationListener(LocationModel model) {
		owner = model;
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Returns null until a conversion has succeeded, and also whenever either stored component is
	 * exactly 0, so a point on the equator or the prime meridian reads as no fix.
	 */
	public LatLng getLatLng() {
		if (this.latitude == 0 || this.longitude == 0) {
			return null;
		}
		return new LatLng(this.latitude, this.longitude);
	}

	// Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	// Provider被enable时触发此函数，比如GPS被打开
	@Override
	public void onProviderEnabled(String provider) {
		Logger.debug("LocationModel", "GPS开启");
	}

	// Provider被disable时触发此函数，比如GPS被关闭
	@Override
	public void onProviderDisabled(String provider) {
		Logger.debug("LocationModel", "GPS关闭");
	}

	// 当坐标改变时触发此函数
	@Override
	public void onLocationChanged(Location location) {
		Date date = new Date(location.getTime());
		// format(Object) accepts the millisecond Long as a Number, which is the same instant as
		// date.
		Logger.debug("LocationModel", "时间：" + dateFormat.format(date.getTime()));
		Logger.debug("LocationModel", "纬度：" + location.getLatitude());
		Logger.debug("LocationModel", "经度：" + location.getLongitude());
		CoordinateConverter converter = new CoordinateConverter(owner.context);
		DPoint desDpoint = new DPoint();
		desDpoint.setLatitude(location.getLatitude());
		desDpoint.setLongitude(location.getLongitude());
		// If the conversion throws, the exception is only logged and the previous converted pair
		// stays in place.
		try {
			converter.from(CoordType.GPS);
			converter.coord(desDpoint);// 执行转换操作
			DPoint convert = converter.convert();
			latitude = convert.getLatitude();
			longitude = convert.getLongitude();
		} catch (Exception e) {
			Logger.debug("LocationModel", "onLocationChanged Exception = " + e.toString());
		}
	}
}
