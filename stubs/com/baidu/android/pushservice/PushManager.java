package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Baidu push SDK's PushManager: startWork starts work with an API key and answers
 * with a bind broadcast, stopWork stops it (unbind broadcast), resumeWork resumes it, setTags sets
 * tags (set-tags broadcast). The answers go to the app's PushMessageReceiver (see its extras). The
 * ids the service hands out (app id, user id, channel id) are made once per install and kept in
 * this stand-in's own preferences, with the API key while bound and the tags.
 */
public class PushManager {
    private static final String TAG = "BaiduPushManager";
    private static final String PREFS = "com.baidu.android.pushservice.PushManager";
    /** Error codes of the answers: 0 is success. */
    private static final int ERROR_NO_API_KEY = 10001;
    private static final int ERROR_NOT_BOUND = 10002;

    private PushManager() {
    }

    /** Binds with the given API key. */
    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences prefs = prefs(context);
        Intent answer = answer(context, PushMessageReceiver.METHOD_BIND);
        if (apiKey == null || apiKey.length() == 0) {
            Log.e(TAG, "startWork without an API key");
            answer.putExtra("error_code", ERROR_NO_API_KEY);
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            if (!prefs.contains("app_id")) {
                Random random = new Random();
                editor.putString("app_id", String.valueOf(1000000 + random.nextInt(9000000)));
                editor.putString("user_id", String.valueOf(Math.abs(random.nextLong())));
                editor.putString("channel_id", String.valueOf(Math.abs(random.nextLong())));
            }
            editor.putString("api_key", apiKey).apply();
            answer.putExtra("error_code", 0);
            answer.putExtra("app_id", prefs.getString("app_id", null));
            answer.putExtra("user_id", prefs.getString("user_id", null));
            answer.putExtra("channel_id", prefs.getString("channel_id", null));
        }
        context.sendBroadcast(answer);
    }

    /** Unbinds. */
    public static void stopWork(Context context) {
        SharedPreferences prefs = prefs(context);
        Intent answer = answer(context, PushMessageReceiver.METHOD_UNBIND);
        if (prefs.contains("api_key")) {
            prefs.edit().remove("api_key").apply();
            answer.putExtra("error_code", 0);
        } else {
            answer.putExtra("error_code", ERROR_NOT_BOUND);
        }
        context.sendBroadcast(answer);
    }

    /** The stand-in service never pauses, so this only checks that the app is bound. */
    public static void resumeWork(Context context) {
        if (!prefs(context).contains("api_key")) {
            Log.w(TAG, "resumeWork while not bound");
        }
    }

    /** Adds the tags for this device. */
    public static void setTags(Context context, List<String> tags) {
        SharedPreferences prefs = prefs(context);
        Intent answer = answer(context, PushMessageReceiver.METHOD_SET_TAGS);
        ArrayList<String> done = new ArrayList<String>();
        ArrayList<String> failed = new ArrayList<String>();
        if (prefs.contains("api_key")) {
            Set<String> kept = new HashSet<String>(prefs.getStringSet("tags", new HashSet<String>()));
            for (String tag : tags) {
                if (tag != null && tag.length() > 0) {
                    kept.add(tag);
                    done.add(tag);
                } else {
                    failed.add(tag);
                }
            }
            prefs.edit().putStringSet("tags", kept).apply();
            answer.putExtra("error_code", 0);
        } else {
            failed.addAll(tags);
            answer.putExtra("error_code", ERROR_NOT_BOUND);
        }
        answer.putStringArrayListExtra("success_tags", done);
        answer.putStringArrayListExtra("fail_tags", failed);
        context.sendBroadcast(answer);
    }

    private static Intent answer(Context context, String method) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("method", method);
        intent.putExtra("request_id", UUID.randomUUID().toString());
        return intent;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
