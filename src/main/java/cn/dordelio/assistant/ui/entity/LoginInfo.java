/*
 * Carries six string fields: a user id, a channel id, a bound imei, an imei, a message type and
 * message content. These are set together through the six-argument constructor or one by one
 * through setters.
 */
package cn.dordelio.assistant.ui.entity;

public class LoginInfo {
	private String useid;
	private String channelid;
	private String bindimei;
	private String imei;
	private String msgtype;
	private String msgcontent;
	public String getBindimei() {
		return bindimei;
	}
	public String getChannelid() {
		return channelid;
	}
	public String getImei() {
		return imei;
	}
	public String getMsgcontent() {
		return msgcontent;
	}
	public String getMsgtype() {
		return msgtype;
	}
	public String getUseid() {
		return useid;
	}
	public void setBindimei(String bindimei) {
		this.bindimei = bindimei;
	}
	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public void setMsgcontent(String msgcontent) {
		this.msgcontent = msgcontent;
	}
	public void setMsgtype(String msgtype) {
		this.msgtype = msgtype;
	}
	public void setUseid(String useid) {
		this.useid = useid;
	}
	/**
	 * Arguments are assigned in the same order as the fields are declared; all six are Strings, so
	 * swapped arguments still compile.
	 */
	public LoginInfo(String useid, String channelid, String bindimei,
			String imei, String msgtype, String msgcontent) {
		super();
		this.useid = useid;
		this.channelid = channelid;
		this.bindimei = bindimei;
		this.imei = imei;
		this.msgtype = msgtype;
		this.msgcontent = msgcontent;
	}
	/**
	 * Leaves every field null until its setter is called.
	 */
	public LoginInfo() {
		super();
	}
	@Override
	public String toString() {
		// Prints all six fields, with null shown as the text "null".
		return "LoginInfo [useid=" + useid + ", channelid=" + channelid
				+ ", bindimei=" + bindimei + ", imei=" + imei + ", msgtype="
				+ msgtype + ", msgcontent=" + msgcontent + "]";
	}
	
}
