/*
 * Holds constants shared across the app: the album directory, string keys, and the two servlet
 * URLs of the notification server. The URLs are not final, so the static block below and test code
 * such as AppDriver can point them at another server.
 */
package cn.dordelio.assistant;

import android.os.Environment;

public class AppConstants {
	/**
	 * 相册保存路径，以 '/' 结尾；外部存储根目录下一层，BitmapUtil 用 mkdir 即可建出
	 */
	public static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/dordelio/";

	public static final String gpsDataKey           = "gps_data";
	public static final String carInfoContentKey    = "carinfo_content";
	
	public static final String baiduStateKey        = "baidu_state";
	public static final String baiduPlayUrlKey      = "baidu_play_url";
	
	//版本信息
	public static final String appVersionCodeKey    = "app_version_code";
	public static final String appVersionNameKey    = "app_version_name";
	public static final String appVersionUrlKey     = "app_version_url";
	public static final String appVersionSizeKey    = "app_version_size";
	public static final String appVersionDateKey    = "app_version_date";
	public static final String appVersionContentKey = "app_version_content";
	
	public static final String connectStateKey      = "connect_state";
	
	//通知服务器
	public static String allMsgServletUrl 		= "http://203.0.113.12/AssistantService/PhoneAllMsgServlet";
	public static String oneMsgServletUrl       = "http://203.0.113.12/AssistantService/PhoneOneMsgServlet";

	static {
		// The setting assistant.server (a Java system property) points both URLs at another host.
		String server = System.getProperty("assistant.server");
		if (server != null) {
			allMsgServletUrl = allMsgServletUrl.replace("http://203.0.113.12", server);
			oneMsgServletUrl = oneMsgServletUrl.replace("http://203.0.113.12", server);
		}
	}
}
