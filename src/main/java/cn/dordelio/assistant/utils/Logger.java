/*
 * Passes log messages straight to android.util.Log. It has three names for each level: log, d and
 * debug go to Log.d; i, info and logInfo go to Log.i; e, error and logError go to Log.e. Only the
 * one-argument log uses defaultTag, which is shared statically and changed only by init.
 */
package cn.dordelio.assistant.utils;

import android.content.Context;
import android.util.Log;

/**
 * 日志工具类，所有方法都转到 android.util.Log
 */
public class Logger {

	/**
	 * Tag for log(String). init replaces it with the name the application passes.
	 */
	private static String defaultTag = "Logger";

	/**
	 * 初始化日志，设置默认的tag
	 */
	public void init(Context context, String tag) {
		// A null tag keeps the current tag, which is "Logger" before any init.
		if (tag != null) {
			defaultTag = tag;
		}
		// Logged under the tag just set, so the new tag can be confirmed.
		Log.i(defaultTag, "Logger init");
	}

	public static void log(String msg) {
		Log.d(defaultTag, msg);
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void logInfo(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void logError(String tag, String msg) {
		Log.e(tag, msg);
	}
}
