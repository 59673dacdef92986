package cn.dordelio.assistant.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取 AndroidManifest 中 application 的 meta-data
 */
public class MetaDataUtil {
	private static final String TAG = "MetaDataUtil";

	/**
	 * Returns null when the key is missing or the package cannot be read.
	 */
	public static String getMetaValue(Context context, String key) {
		String value = null;
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				Object meta = appInfo.metaData.get(key);
				value = meta != null ? meta.toString() : null;
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.e(TAG, "getMetaValue Exception = " + e.toString());
		}
		return value;
	}
}
