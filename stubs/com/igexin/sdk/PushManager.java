package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK's PushManager. initialize gives the app its client id (made once
 * per install and kept in this stand-in's own preferences) through the SDK broadcast: action
 * "com.igexin.sdk.action." + the PUSH_APPID meta-data, extras "action" = 10002 and "clientid",
 * sent to the app's own package. Push messages arrive as the same broadcast with "action" = 10001
 * and "payload" (bytes), "taskid", "messageid", sent by sendMessage (the push service's delivery,
 * which the server stand-in in the app's process calls) or by a test. The push on/off switch is
 * kept across restarts.
 */
public class PushManager {
    private static final String TAG = "PushManager";
    private static final String PREFS = "com.igexin.sdk.PushManager";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final String KEY_PUSH_ON = "push_on";
    private static final int GET_CLIENTID = 10002;
    private static final int GET_MSG_DATA = 10001;

    private static PushManager instance;

    /** The client id while the service runs (after initialize, until stopService). */
    private String clientId;
    /** The app's context and SDK broadcast action, once initialize has registered it. */
    private Context context;
    private String action;
    private int messages;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        clientId = id;

        String appId = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                appId = info.metaData.getString("PUSH_APPID");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no package info", e);
        }
        if (appId == null || appId.length() == 0) {
            Log.e(TAG, "no PUSH_APPID meta-data: cannot register");
            return;
        }
        this.context = context.getApplicationContext();
        action = "com.igexin.sdk.action." + appId;
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", GET_CLIENTID);
        intent.putExtra("clientid", id);
        context.sendBroadcast(intent);
    }

    /**
     * Delivers a push message to this client id as the 10001 broadcast, while the service runs with
     * that id and push is on. Returns whether it was delivered.
     */
    public synchronized boolean sendMessage(String clientId, byte[] payload) {
        if (action == null || this.clientId == null || !this.clientId.equals(clientId) || !isPushTurnedOn(context)) {
            return false;
        }
        messages++;
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", GET_MSG_DATA);
        intent.putExtra("payload", payload);
        intent.putExtra("taskid", "task" + messages);
        intent.putExtra("messageid", "message" + messages);
        context.sendBroadcast(intent);
        return true;
    }

    public String getClientid(Context context) {
        return clientId;
    }

    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean(KEY_PUSH_ON, true);
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_ON, true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_ON, false).apply();
    }

    public void stopService(Context context) {
        clientId = null;
    }

    /**
     * Reports what the app did with a message (actionId: 90001 = received). Only a running service
     * can report, and only for a message it knows by task and message id.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (clientId == null || taskId == null || messageId == null) {
            Log.w(TAG, "feedback not sent: task " + taskId + " message " + messageId + " action " + actionId);
            return false;
        }
        Log.d(TAG, "feedback: task " + taskId + " message " + messageId + " action " + actionId);
        return true;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
