/*
 * Converts between WGS-84 and GCJ-02 coordinates. The forward direction adds an offset computed
 * from the point's distance to 105°E, 35°N and converts it from metres to degrees with the
 * ellipsoid radii. The reverse direction subtracts the forward offset measured at the input point.
 * Points outside a latitude/longitude box come back unchanged.
 */
package cn.dordelio.assistant.utils;

import com.amap.api.maps.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public class CoordinateTransform {
	private static double pi = Math.PI; // 圆周率
	private static double a = 6378245.0; // 长半轴
	private static double ee = 0.00669342162296594323; // 偏心率平方
	private static CoordinateTransform ct = null;

	public static CoordinateTransform getInstance() {
		if (ct == null) {
			synchronized (CoordinateTransform.class) 
			{
				if (null == ct) 
				{
					ct = new CoordinateTransform();
				}
			}
		}
		return ct;
	}

	/**
	 * 判断坐标是否在国内范围之外
	 * 
	 * @param wgLat
	 *            纬度
	 * @param wgLon
	 *            经度
	 * @return 不在国内时返回true
	 */
	public boolean isOutOfChina(double wgLat, double wgLon) {
		// Only a rectangle is tested, so any point inside it is treated as domestic and gets
		// shifted.
		if (wgLon < 72.004 || wgLon > 137.8347)
			return true;
		if (wgLat < 0.8293 || wgLat > 55.8271)
			return true;
		return false;
	}

	
	public double transformLat(double x, double y) {// 计算纬度的具体算法，不需要了解
		double ret = - 100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	public double transformLon(double x, double y) {// 计算经度的具体算法，不需要了解
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
		return ret;
	}

	/**
	 * WGS-84 转 火星坐标系 (GCJ-02)，国外坐标原样返回。
	 * Returns: 包含 "lon"、"lat" 的 Map
	 */
	public Map wgs84ToGcj02(double lon, double lat) {
		Map map = new HashMap();
		// Note the argument order: isOutOfChina takes (lat, lon), while this method takes (lon,
		// lat).
		if (!isOutOfChina(lat, lon)) 
		{
			double dLat = transformLat(lon - 105.0, lat - 35.0);
			double dLon = transformLon(lon - 105.0, lat - 35.0);
			double radLat = lat / 180.0 * pi;
			double magic = Math.sin(radLat);
			magic = 1 - ee * magic * magic;
			double sqrtMagic = Math.sqrt(magic);
			// Converts the metre offsets to degrees. Latitude uses the meridian radius
			// a(1-ee)/(1-ee·sin²φ)^1.5, and longitude uses the parallel radius
			// a/sqrt(1-ee·sin²φ)·cosφ.
			dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
			dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
			lon = lon + dLon;
			lat = lat + dLat;
			map.put("lon", lon);
			map.put("lat", lat);
		}
		else {
			map.put("lon", lon);
			map.put("lat", lat);
		}
		return map;
	}

	/**
	 * * 火星坐标系 (GCJ-02) to 84 * @param lon * @param lat * @return
	 * */
	public Map gcj02ToWgs84(double lon, double lat) {
		Map map = new HashMap();

			// The forward offset at the GCJ-02 point stands in for the offset at the unknown
			// WGS-84 point. The two differ slightly, so the result is approximate. Outside the box
			// both deltas are zero.
			double deltaLon = (Double) wgs84ToGcj02(lon, lat).get("lon") - lon;
			double deltaLat = (Double) wgs84ToGcj02(lon, lat).get("lat") - lat;

			lon = lon - deltaLon;
			lat = lat - deltaLat;

			map.put("lon", lon);
			map.put("lat", lat);

		return map;
	}
	
	public LatLng toLatLng(double lon , double lat) {
		
		
		// Same reverse conversion as gcj02ToWgs84, so the LatLng holds the approximate WGS-84
		// point. LatLng takes latitude first.
		double deltaLon = (Double) wgs84ToGcj02(lon, lat).get("lon") - lon;
		double deltaLat = (Double) wgs84ToGcj02(lon, lat).get("lat") - lat;

		lon = lon - deltaLon;
		lat = lat - deltaLat;

	return new LatLng(lat, lon);
	
}


}
