/*
 * Converts a WGS-84 point to GCJ-02: from and coord must both be set before convert, which
 * otherwise throws IllegalStateException, and a point outside the fixed latitude and longitude box
 * comes back with its input values.
 */
package com.amap.api.location;

import android.content.Context;

/**
 * Stand-in for the AMap location SDK's CoordinateConverter: converts a GPS (WGS-84) point to
 * AMap's GCJ-02 coordinates with the public offset formula. Points outside China are returned
 * unchanged, as GCJ-02 applies only inside China.
 */
public class CoordinateConverter {
    private static final double A = 6378245.0; // semi-major axis of the Krasovsky ellipsoid
    private static final double EE = 0.00669342162296594323; // its eccentricity squared

    private CoordType from;
    private DPoint point;

    public CoordinateConverter(Context context) {
    }

    public enum CoordType {
        GPS
    }

    public CoordinateConverter from(CoordType type) {
        from = type;
        return this;
    }

    public CoordinateConverter coord(DPoint point) throws Exception {
        if (point == null) {
            throw new IllegalArgumentException("no point to convert");
        }
        this.point = point;
        return this;
    }

    public DPoint convert() throws Exception {
        if (from == null || point == null) {
            throw new IllegalStateException("set the source type and the point first");
        }
        return wgs84ToGcj02(point.getLatitude(), point.getLongitude());
    }

    static DPoint wgs84ToGcj02(double lat, double lon) {
        DPoint result = new DPoint();
        result.setLatitude(lat);
        result.setLongitude(lon);
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return result;
        }
        double dLat = offsetLat(lon - 105.0, lat - 35.0);
        double dLon = offsetLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        result.setLatitude(lat + dLat);
        result.setLongitude(lon + dLon);
        return result;
    }

    private static double offsetLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double offsetLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
