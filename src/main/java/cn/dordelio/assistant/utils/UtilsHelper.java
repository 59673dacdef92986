package cn.dordelio.assistant.utils;

import android.content.Context;

/**
 * 工具类的上下文持有者，保存应用的上下文
 */
public class UtilsHelper {
	private static UtilsHelper instance;

	private final Context context;

	private UtilsHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * The first context wins; later calls return the same helper.
	 */
	public static synchronized UtilsHelper getInstance(Context context) {
		if (instance == null) {
			instance = new UtilsHelper(context);
		}
		return instance;
	}
}
