package com.autonavi.tbt;

import android.util.Log;

/**
 * Reports an error caught in the engine's storage or network code to the log.
 */
public class ErrorReporter {
	private static final String TAG = "tbt";

	public static void report(Throwable e, String className, String method) {
		Log.e(TAG, className + "." + method + " failed", e);
	}
}
