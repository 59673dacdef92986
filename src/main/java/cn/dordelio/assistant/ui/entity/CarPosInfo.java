/*
 * Holds one car position, from the server or from reverse geocoding, as a plain mutable bean. The
 * six-argument constructor and setCityName both keep cityName non-null, while updateTime is set by
 * no constructor and stays null until setUpdateTime is called. toString prints every field for
 * logging.
 */
package cn.dordelio.assistant.ui.entity;

/**
 * 车辆位置实体类，包含车机imei号、经纬度、上报时间和逆地理编码得到的地址与城市。
 */
public class CarPosInfo {

	private String imei;
	private double latitude;
	private double longitude;
	/**
	 * The raw date reported by the car; updateTime holds the display form of it.
	 */
	private String date;
	private String address;
	/**
	 * Never null, as the home list compares it with "".
	 */
	private String cityName = "";
	private String updateTime;

	/**
	 * Leaves imei, date, address and updateTime null, both coordinates 0.0 and cityName "".
	 */
	public CarPosInfo() {

	}

	public CarPosInfo(String imei, double latitude, double longitude, String date, String address, String cityName) {
		this.imei = imei;
		this.latitude = latitude;
		this.longitude = longitude;
		this.date = date;
		this.address = address;
		// Goes through the setter rather than a plain assignment, so a null city from the caller
		// is stored as "" here too.
		setCityName(cityName);
	}

	public String getAddress() {
		return address;
	}

	public String getCityName() {
		return cityName;
	}

	public String getDate() {
		return date;
	}

	public String getIMEI() {
		return imei;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCityName(String cityName) {
		// Maps null to "", so getCityName never returns null even when geocoding gave no city.
		this.cityName = cityName == null ? "" : cityName;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setIMEI(String imei) {
		this.imei = imei;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public String toString() {
		return "CarPosInfo [imei=" + imei + ", latitude=" + latitude + ", longitude=" + longitude + ", date=" + date
				+ ", address=" + address + ", cityName=" + cityName + ", updateTime=" + updateTime + "]";
	}
}
