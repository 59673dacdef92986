package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's DPoint: a latitude/longitude pair in degrees.
 */
public class DPoint {
    private double latitude;
    private double longitude;

    public DPoint() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
