/*
 * Handles broadcasts from the Getui push SDK by switching on the integer "action" extra. For a
 * payload message it acknowledges the task and message ids back to the SDK, then forwards any
 * non-empty payload text to PushModel. For a client id it saves the id in shared preferences and
 * registers it through PushModel. Any other action is ignored.
 */
package cn.dordelio.assistant.push.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.dordelio.assistant.push.PushModel;
import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.SharedPreferencesHelper;

import com.igexin.sdk.PushManager;

public class GetuiPushReceiver extends BroadcastReceiver {
    private final String tag = "GetuiPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        Logger.d(tag, "onReceive() action=" + extras.getInt("action"));

        switch (extras.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = extras.getByteArray("payload");

                String taskid = extras.getString("taskid");
                String messageid = extras.getString("messageid");

                // Feedback is sent before the payload is checked, so a message without a payload
                // is still acknowledged.
                PushManager.getInstance().sendFeedbackMessage(context, taskid,
                        messageid, 90001);

                if (payload != null) {
                    // The bytes are decoded with the platform default charset.
                    String data = new String(payload);
                    Logger.d(tag, "Got Payload:" + data);
                    if (!TextUtils.isEmpty(data)) {
                        PushModel.getInstance().onMessage(data);
                    }
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = extras.getString("clientid");
                // The id is stored even when null or empty; only a non-empty id triggers
                // registration.
                SharedPreferencesHelper.storeString("clientid", cid);

                if (cid != null && !"".equals(cid)) {
                    PushModel.getInstance().sendPushRegistration(cid);
                }
                Logger.d(tag, "clientid===" + cid);
                break;

            default:
                break;
        }
    }
}
