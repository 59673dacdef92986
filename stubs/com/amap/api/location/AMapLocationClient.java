package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

/**
 * Stand-in for the AMap location SDK's AMapLocationClient: a location device that reports the
 * position Android's LocationManager holds for the GPS provider (a GPS fix; a run or a test sets
 * it), converted to GCJ-02, on the main thread: once at startLocation and then every interval of
 * the option, or only once if the option says so. With no fix, a failure is reported. When the
 * option asks for the address, the city comes from the stand-in reverse geocoder.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Does nothing while already started. */
    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(locateTask);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix;
        try {
            fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
        }
        if (fix == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOLOCATION, "no GPS fix");
        }
        if (fix.isFromMockProvider() && !option.isMockEnable()) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_MOCK, "mock location not allowed");
        }
        AMapLocation location = new AMapLocation(fix);
        DPoint gcj = CoordinateConverter.wgs84ToGcj02(fix.getLatitude(), fix.getLongitude());
        location.setLatitude(gcj.getLatitude());
        location.setLongitude(gcj.getLongitude());
        if (option.isNeedAddress()) {
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(gcj.getLatitude(), gcj.getLongitude()), 200,
                    GeocodeSearch.AMAP);
            location.setCity(new GeocodeSearch(context).getFromLocation(query).getCity());
        }
        return location;
    }
}
