/*
 * Builds the query parameters that identify the caller: package name, its versionName and the SDK
 * level, kept in that insertion order.
 */
package com.autonavi.tbt;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters sent with every request: the calling package, its version and the Android version.
 */
public class RequestUtil {

	public static Map<String, String> getCommonParams(Context context) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String packageName = context.getPackageName();
		params.put("pkg", packageName);
		try {
			params.put("ver", context.getPackageManager().getPackageInfo(packageName, 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			ErrorReporter.report(e, "RequestUtil", "getCommonParams");
		}
		params.put("os", "android" + Build.VERSION.SDK_INT);
		return params;
	}
}
