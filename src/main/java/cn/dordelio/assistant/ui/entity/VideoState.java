/*
 * Holds a phone imei, a device imei and a video state, all strings that default to null.
 */
package cn.dordelio.assistant.ui.entity;

/**
 * 视频聊天实体类，包含车机和手机的imei号，和视频状态。
 */
public class VideoState {

	private String phone_imei=null;
	private String imei=null;
	private String video_state=null;
	
	public VideoState(){
		
	}
	
	/**
	 * Argument order is phone imei, device imei, state; all three are Strings, so swapped
	 * arguments still compile.
	 */
	public VideoState(String phone_imei,String imei,String video_state){
		this.phone_imei=phone_imei;
		this.imei=imei;
		this.video_state=video_state;
	}

	public String getImei() {
		return imei;
	}

	public String getPhone_imei() {
		return phone_imei;
	}

	public String getVideo_state() {
		return video_state;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setPhone_imei(String phone_imei) {
		this.phone_imei = phone_imei;
	}

	public void setVideo_state(String video_state) {
		this.video_state = video_state;
	}
	
	@Override
	public String toString() {
		
		// Gives comma-separated key=value pairs without brackets, for example "phone_imei=a,
		// imei=b, video_state=c".
		return "phone_imei="+phone_imei+", imei="+imei+", video_state="+video_state;
	}
}
