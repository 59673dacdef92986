package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Bugly crash-report service's CrashReport: instead of uploading, it logs each
 * uncaught exception with the app id, then hands it on to the handler that was there before.
 */
public class CrashReport {
    private static final String TAG = "CrashReport";

    private CrashReport() {
    }

    public static void initCrashReport(Context context, final String appId, final boolean isDebug) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof Reporter) {
            // Already installed (the application was created again in the same process).
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new Reporter(appId, previous));
        if (isDebug) {
            Log.d(TAG, "crash report on, app id " + appId);
        }
    }

    private static final class Reporter implements Thread.UncaughtExceptionHandler {
        private final String appId;
        private final Thread.UncaughtExceptionHandler previous;

        Reporter(String appId, Thread.UncaughtExceptionHandler previous) {
            this.appId = appId;
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            Log.e(TAG, "crash in thread " + thread.getName() + " (app id " + appId + ")", e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        }
    }
}
