/*
 * Stores a POI id, a name, an address, a coordinate pair and a time string.
 */
package cn.dordelio.assistant.ui.entity;

/**
 * 位置地址实体类，包含一些地址信息。
 */
public class PoiBean {

    private String poi_id;
    private String addressname;
    private String address;
    /**
     * Latitude and longitude default to 0.0 until set.
     */
    private double latitude;
    private double longitude;
    /**
     * Public, so it can be written directly as well as through setTime, bypassing the accessors.
     */
    public String time;

    public String getAddress() {
        return address;
    }

    public String getAddressname() {
        return addressname;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPoi_id() {
        return poi_id;
    }

    public String getTime() {
        return time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressname(String addressname) {
        this.addressname = addressname;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPoi_id(String poi_id) {
        this.poi_id = poi_id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Prints all six fields, with latitude before longitude.
        return "PoiBean [poi_id=" + poi_id + ", addressname=" + addressname + ", address=" + address + ", latitude=" + latitude
                + ", longitude=" + longitude + ", time=" + time + "]";
    }

}
