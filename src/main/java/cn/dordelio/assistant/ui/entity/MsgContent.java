/*
 * Carries the payload fields of a message: text content, channel id, imei, user name, a coordinate
 * pair with a bearing, and date and time-range strings. Values are only stored; dates and times
 * stay as strings with no parsing.
 */
package cn.dordelio.assistant.ui.entity;

public class MsgContent {
	private String msgcontent;
	private String channelid;
	private String imei;
	private String username;
	/**
	 * Coordinates default to 0.0 and the bearing to 0.0f when not set, so an unset position cannot
	 * be told apart from a real 0,0 reading.
	 */
	private double longitude;
	private double latitude;
	private String date;
	private float bearing;
	private String startTime;
	private String endTime;
	public float getBearing() {
		return bearing;
	}
	public String getChannelid() {
		return channelid;
	}
	public String getDate() {
		return date;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getImei() {
		return imei;
	}
	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public String getMsgcontent() {
		return msgcontent;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getUsername() {
		return username;
	}
	public void setBearing(float bearing) {
		this.bearing = bearing;
	}
	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public void setMsgcontent(String msgcontent) {
		this.msgcontent = msgcontent;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * Takes longitude before latitude; both are doubles, so passing them in the other order
	 * compiles and swaps the coordinates silently.
	 */
	public MsgContent(String msgcontent, String channelid, String imei,
			String username, double longitude, double latitude, String date,
			float bearing, String startTime, String endTime) {
		super();
		this.msgcontent = msgcontent;
		this.channelid = channelid;
		this.imei = imei;
		this.username = username;
		this.longitude = longitude;
		this.latitude = latitude;
		this.date = date;
		this.bearing = bearing;
		this.startTime = startTime;
		this.endTime = endTime;
	}
	/**
	 * Leaves the strings null and the numeric fields at zero.
	 */
	public MsgContent() {
		super();
	}
	@Override
	public String toString() {
		// Prints all ten fields, with longitude listed before latitude as in the constructor.
		return "MsgContent [msgcontent=" + msgcontent + ", channelid="
				+ channelid + ", imei=" + imei + ", username=" + username
				+ ", longitude=" + longitude + ", latitude=" + latitude
				+ ", date=" + date + ", bearing=" + bearing + ", startTime="
				+ startTime + ", endTime=" + endTime + "]";
	}
	
}
