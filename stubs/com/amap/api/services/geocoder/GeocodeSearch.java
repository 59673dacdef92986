package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's GeocodeSearch (reverse geocoding only), over the stand-in
 * server's POI data (PoiData). The nearest POI within CITY_RANGE metres gives province, city and
 * district; if it is also within the query radius, its street address completes the formatted
 * address. Farther from every POI, the address is empty. getFromLocation answers at once;
 * getFromLocationAsyn answers on the main thread through OnGeocodeSearchListener with code 1000.
 */
public class GeocodeSearch {
    /** Coordinates in AMap's GCJ-02. */
    public static final String AMAP = "autonavi";
    /** Coordinates in GPS's WGS-84. */
    public static final String GPS = "gps";

    private static final int CODE_SUCCESS = 1000;
    private static final double CITY_RANGE = 50000;

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        if (GPS.equals(query.getLatLonType())) {
            CoordinateConverter converter = new CoordinateConverter(context);
            DPoint wgs = new DPoint();
            wgs.setLatitude(point.getLatitude());
            wgs.setLongitude(point.getLongitude());
            try {
                DPoint gcj = converter.from(CoordinateConverter.CoordType.GPS).coord(wgs).convert();
                point = new LatLonPoint(gcj.getLatitude(), gcj.getLongitude());
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot convert " + point, e);
            }
        }
        PoiItem nearest = PoiData.nearest(point, CITY_RANGE);
        if (nearest == null) {
            return new RegeocodeAddress("", "", "", "", new ArrayList<PoiItem>());
        }
        StringBuilder format = new StringBuilder(nearest.getProvinceName());
        if (!nearest.getCityName().equals(nearest.getProvinceName())) {
            format.append(nearest.getCityName());
        }
        format.append(nearest.getAdName());
        if (nearest.getDistance() <= query.getRadius()) {
            format.append(nearest.getSnippet());
        }
        List<PoiItem> pois = PoiData.search("", "", "", point, (int) query.getRadius());
        return new RegeocodeAddress(format.toString(), nearest.getProvinceName(), nearest.getCityName(),
                nearest.getAdName(), pois);
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeAddress address = getFromLocation(query);
        final OnGeocodeSearchListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onRegeocodeSearched(new RegeocodeResult(query, address), CODE_SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }
}
