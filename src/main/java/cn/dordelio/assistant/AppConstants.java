package cn.dordelio.assistant;

import android.os.Environment;

public class AppConstants {
	/**
	 * 相册保存路径，以 '/' 结尾；外部存储根目录下一层，BitmapUtil 用 mkdir 即可建出
	 */
	public static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/dordelio/";
}
