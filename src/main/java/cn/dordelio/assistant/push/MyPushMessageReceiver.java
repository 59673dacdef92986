/*
 * Receives callbacks from the Baidu push SDK's PushMessageReceiver. A successful bind marks the
 * push service as running, saves the user and channel ids in shared preferences and registers the
 * channel id as a tag. Pass-through messages go to the PushModel singleton, which parses and
 * routes them. The unbind, tag and notification callbacks log their arguments; the notification
 * ones also parse their custom content as JSON, and none of them changes any state.
 */
package cn.dordelio.assistant.push;

import android.content.Context;
import android.text.TextUtils;

import cn.dordelio.assistant.service.PushServiceUtil;
import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.SharedPreferencesHelper;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.baidu.android.pushservice.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends PushMessageReceiver {
    public static final String TAG = "MyPushMessageReceiver";

    /**
     * Only logs. errorCode 0 adds one more line, and the stored ids and running flag set by onBind
     * are left as they are.
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        Logger.log("MyPushMessageReceiver", "onUnbind===start");
        Logger.log("MyPushMessageReceiver", "onUnbind errorCode=" + errorCode + " requestId = " + requestId);
        if (errorCode == 0) {
            Logger.log("MyPushMessageReceiver", "解绑成功");
        }

    }

    @Override
    public void onBind(Context context, int errorCode, String appId, String userId, String channelId, String requestId) {
        Logger.log("MyPushMessageReceiver", "onBind===start");
        Logger.log("MyPushMessageReceiver", "onBind errorCode=" + errorCode + " appid=" + appId + " userId=" + userId + " channelId=" + channelId + " requestId=" + requestId);
        // Success needs errorCode 0 and both ids non-null. Any other result only logs, keeping the
        // running flag and the stored ids unchanged.
        if (errorCode == 0 && userId != null && channelId != null) {
            Logger.log("MyPushMessageReceiver", "绑定成功");
            // Runs before the ids are stored, so an exception from this call leaves them unsaved.
            PushServiceUtil.getInstance().getService().setRunning(true);
            SharedPreferencesHelper.storeString("userid", userId);
            SharedPreferencesHelper.storeString("channelid", channelId);
            // The tag list holds just the channel id. The SDK reports the outcome through
            // onSetTags, which only logs it.
            ArrayList arraylist = new ArrayList();
            arraylist.add(channelId);
            PushManager.setTags(context, arraylist);
        }

    }

    @Override
    public void onListTags(Context context, int errorCode, List tags, String requestId) {
        Logger.log("MyPushMessageReceiver", "onListTags===start");
        Logger.log("MyPushMessageReceiver", "onListTags errorCode=" + errorCode + " tags=" + tags);
    }

    /**
     * Logs only; a failed tag set is not retried.
     */
    @Override
    public void onSetTags(Context context, int errorCode, List successTags, List failTags, String requestId) {
        Logger.log("MyPushMessageReceiver", "onSetTags===start");
        Logger.log("MyPushMessageReceiver", "onSetTags errorCode=" + errorCode + " sucessTags=" + successTags + " failTags=" + failTags + " requestId=" + requestId);
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        Logger.log("MyPushMessageReceiver", "onMessage===start");
        Logger.log("MyPushMessageReceiver", "透传消息 message=\"" + message + "\" customContentString=" + customContentString);
        // Handed over before the custom content is checked, so the message is analysed whatever
        // customContentString holds. The analysis runs on this callback's thread rather than on
        // PushModel's worker thread.
        PushModel.getInstance().onMessage(message);
        // TextUtils.isEmpty is true for null and for an empty string, so neither reaches the
        // parser. Malformed JSON prints a stack trace and the method still returns normally.
        if (!TextUtils.isEmpty(customContentString)) {
            try {
                new JSONObject(customContentString);
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
        }

    }

    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContent) {
        Logger.log("MyPushMessageReceiver", "onNotificationClicked===start");
        Logger.log("MyPushMessageReceiver", "通知点击 title=\"" + title + "\" description=\"" + description + "\" customContent=" + customContent);
        if (!TextUtils.isEmpty(customContent)) {
            try {
                JSONObject jsonobject = new JSONObject(customContent);
                // isNull is true for a missing key and for a JSON null, so getString runs only
                // when mykey is present and non-null.
                if (!jsonobject.isNull("mykey")) {
                    jsonobject.getString("mykey");
                }
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
        }

    }

    @Override
    public void onDelTags(Context context, int errorCode, List successTags, List failTags, String requestId) {
        Logger.log("MyPushMessageReceiver", "onDelTags===start");
        Logger.log("MyPushMessageReceiver", "onDelTags errorCode=" + errorCode + " sucessTags=" + successTags + " failTags=" + failTags + " requestId=" + requestId);
    }

    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContent) {
        Logger.log("MyPushMessageReceiver", "onNotificationArrived===start");
        Logger.log("MyPushMessageReceiver", "onNotificationArrived  title=\"" + title + "\" description=\"" + description + "\" customContent=" + customContent);
        if (!TextUtils.isEmpty(customContent)) {
            try {
                JSONObject jsonobject = new JSONObject(customContent);
                if (!jsonobject.isNull("mykey")) {
                    jsonobject.getString("mykey");
                }
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
        }

    }
}
