/*
 * Bound service that wraps the Getui PushManager for the app. onCreate creates the binder, reads
 * the push keys from application meta-data and initializes the SDK. That step also captures the
 * application context that onNetworkChanged later uses to turn push on or off. onStartCommand
 * caches the SDK's client id, in the field and in shared preferences, until a non-empty one is
 * seen, and onDestroy stops the SDK service.
 */
package cn.dordelio.assistant.push.getui;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;

import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.SharedPreferencesHelper;

import com.igexin.sdk.PushManager;

/**
 * Initializes the push SDK when created and switches push on or off as the network comes and goes.
 */
public class GetuiService extends Service {
    private final String tag = "GetuiService";

    private String appKey = "";
    private String appSecret = "";
    private String appId = "";

    private GetuiBinder binder;
    private String clientId = null;
    private Context context;

    private void initPushSdk() {
        String packageName = getApplicationContext().getPackageName();
        ApplicationInfo appInfo;
        try {
            appInfo = this
                    .getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                appId = appInfo.metaData.getString("PUSH_APPID");
                appSecret = appInfo.metaData.getString("PUSH_APPSECRET");

                // Read with get() and toString() because a numeric meta-data value is stored as a
                // number, for which getString would give null; a missing key leaves appKey null.
                appKey = appInfo.metaData.get("PUSH_APPKEY") != null ? appInfo.metaData.get(
                        "PUSH_APPKEY").toString() : null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // onNetworkChanged depends on this field, so it must not be called before onCreate has
        // run.
        context = getApplicationContext();
        PushManager.getInstance().initialize(getApplicationContext());
    }

    public void onNetworkChanged(boolean networkUsable) {
        if (networkUsable) {
            Logger.d(tag, " 网络连接正常！");
            // Each branch checks the current state first, so repeated calls with the same value
            // make no further SDK call.
            if (!PushManager.getInstance().isPushTurnedOn(context)) {
                PushManager.getInstance().turnOnPush(context);
            }
        } else {
            Logger.d(tag, " 网络异常，请检查网络连接情况！ ");
            if (PushManager.getInstance().isPushTurnedOn(context)) {
                PushManager.getInstance().turnOffPush(context);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new GetuiBinder(this);
        initPushSdk();
        Logger.d(tag, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PushManager.getInstance().stopService(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Once a non-empty id is cached, later start commands skip the SDK lookup.
        if (clientId == null || clientId.equals("")) {
            clientId = PushManager.getInstance().getClientid(getApplicationContext());
            Logger.d(tag, "clientID = " + clientId);

            if (clientId != null) {
                SharedPreferencesHelper.storeString("clientid", clientId);
            }
        }
        // The system will not recreate the service on its own after killing it.
        return START_NOT_STICKY;
    }
}
