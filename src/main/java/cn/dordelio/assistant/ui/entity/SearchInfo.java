/*
 * Holds one chosen place as a plain mutable bean. Every value is set through the constructor or a
 * setter and read back unchanged, and nothing here checks the coordinates or the poi_id.
 */
package cn.dordelio.assistant.ui.entity;

/**
 * 搜索结果实体类，包含选中地点的地址、经纬度和poi_id，以及是否来自搜索。
 */
public class SearchInfo {

	private boolean search;
	private double latitude;
	private double longitude;
	private String address;
	private String poi_id;

	/**
	 * Leaves search false, both coordinates 0.0, and address and poi_id null.
	 */
	public SearchInfo() {

	}

	/**
	 * Arguments are stored in the order given, with no checks, so swapped latitude and longitude
	 * would pass unnoticed.
	 */
	public SearchInfo(boolean search, double latitude, double longitude, String address, String poi_id) {
		this.search = search;
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
		this.poi_id = poi_id;
	}

	public String getAddress() {
		return address;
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

	public boolean isSearch() {
		return search;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public void setSearch(boolean search) {
		this.search = search;
	}

	@Override
	public String toString() {
		// Prints every field, including a null address or poi_id, which makes it usable for
		// logging.
		return "SearchInfo [search=" + search + ", latitude=" + latitude + ", longitude=" + longitude + ", address="
				+ address + ", poi_id=" + poi_id + "]";
	}
}
