/*
 * Holds an imei with a start and end time as strings; all three start empty, not null.
 */
package cn.dordelio.assistant.ui.entity;

public class QueryInfo {
	public String getEndTime() {
		return endTime;
	}
	public String getImei() {
		return imei;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	/**
	 * Declared after the accessors but initialized before any of them can run.
	 */
	private String imei = "";
	private String startTime = "";
	private String endTime = "";
	
}
