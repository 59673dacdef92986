package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK's PoiItem: one point of interest of a search result. The title
 * is its name, the snippet its street address; the distance (metres) is set in a search around a
 * centre and is -1 otherwise.
 */
public class PoiItem {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private String typeDes = "";
    private String provinceName = "";
    private String cityName = "";
    private String adName = "";
    private int distance = -1;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    /** A copy of the item with a distance. */
    PoiItem withDistance(int distance) {
        PoiItem copy = new PoiItem(poiId, latLonPoint, title, snippet);
        copy.typeDes = typeDes;
        copy.provinceName = provinceName;
        copy.cityName = cityName;
        copy.adName = adName;
        copy.distance = distance;
        return copy;
    }

    void setPlace(String typeDes, String provinceName, String cityName, String adName) {
        this.typeDes = typeDes;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** The category path, e.g. "美食;中餐厅;粤菜馆". */
    public String getTypeDes() {
        return typeDes;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    /** The district. */
    public String getAdName() {
        return adName;
    }

    public int getDistance() {
        return distance;
    }

    @Override
    public String toString() {
        return title;
    }
}
