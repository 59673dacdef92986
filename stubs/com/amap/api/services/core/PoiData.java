package com.amap.api.services.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in for AMap's search server (not an SDK class): the POI data that PoiSearch
 * and GeocodeSearch answer from, read once from the class-path resource
 * /com/amap/api/services/pois.json (an array of objects with id, name, type, address, lat, lon
 * in GCJ-02, province, city, district).
 */
public final class PoiData {
    private static final String RESOURCE = "/com/amap/api/services/pois.json";
    private static final double EARTH_RADIUS = 6371008.8;

    private static List<PoiItem> items;

    private PoiData() {
    }

    /**
     * The POIs that match: keyword (if not empty) in the name, category or address; type (if
     * not empty; alternatives separated by "|") in the category; city (if not empty) as the
     * start of the city name; centre (if not null) within radius metres. Around a centre the
     * items carry their distance and come nearest first; otherwise name matches come first.
     */
    public static List<PoiItem> search(String keyword, String type, String city, LatLonPoint centre, int radius) {
        List<PoiItem> found = new ArrayList<PoiItem>();
        List<PoiItem> byCategory = new ArrayList<PoiItem>();
        for (PoiItem item : items()) {
            if (!isEmpty(city) && !item.getCityName().startsWith(city)) {
                continue;
            }
            if (!isEmpty(type) && !matchesType(item, type)) {
                continue;
            }
            int distance = -1;
            if (centre != null) {
                distance = (int) Math.round(distance(centre, item.getLatLonPoint()));
                if (distance > radius) {
                    continue;
                }
            }
            if (isEmpty(keyword) || item.getTitle().contains(keyword)) {
                found.add(item.withDistance(distance));
            } else if (item.getTypeDes().contains(keyword) || item.getSnippet().contains(keyword)) {
                byCategory.add(item.withDistance(distance));
            }
        }
        found.addAll(byCategory);
        if (centre != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return a.getDistance() - b.getDistance();
                }
            });
        }
        return found;
    }

    /** The POI nearest to point, with its distance, or null if none is within maxMetres. */
    public static PoiItem nearest(LatLonPoint point, double maxMetres) {
        PoiItem nearest = null;
        double best = maxMetres;
        for (PoiItem item : items()) {
            double d = distance(point, item.getLatLonPoint());
            if (d <= best) {
                best = d;
                nearest = item;
            }
        }
        return nearest == null ? null : nearest.withDistance((int) Math.round(best));
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static boolean matchesType(PoiItem item, String type) {
        for (String one : type.split("\\|")) {
            if (one.length() > 0 && item.getTypeDes().contains(one)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private static synchronized List<PoiItem> items() {
        if (items == null) {
            List<PoiItem> loaded = new ArrayList<PoiItem>();
            JSONArray array = JSON.parseArray(readResource());
            for (int i = 0; i < array.size(); i++) {
                JSONObject o = array.getJSONObject(i);
                PoiItem item = new PoiItem(o.getString("id"),
                        new LatLonPoint(o.getDoubleValue("lat"), o.getDoubleValue("lon")),
                        o.getString("name"), o.getString("address"));
                item.setPlace(o.getString("type"), o.getString("province"), o.getString("city"),
                        o.getString("district"));
                loaded.add(item);
            }
            items = loaded;
        }
        return items;
    }

    private static String readResource() {
        InputStream in = PoiData.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IllegalStateException("POI data " + RESOURCE + " is not on the class path");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("cannot read POI data " + RESOURCE, e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
