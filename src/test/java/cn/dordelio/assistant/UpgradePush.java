package cn.dordelio.assistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

/** Plays the push service's side of the upgrade check, and puts a browser on the phone. */
final class UpgradePush {
    private UpgradePush() {
    }

    /** A type-10 message (sub 1 = upgrade, 2 = no upgrade); a null name leaves the body empty. */
    static String message(int sub, String name, String versionName, String size, String description, String url) {
        JSONObject info = new JSONObject(true);
        info.put("name", name);
        info.put("size", size);
        info.put("description", description);
        info.put("versionName", versionName);
        info.put("url", url);
        JSONObject content = new JSONObject(true);
        content.put("msgcontent", name == null ? "" : info.toJSONString());
        JSONObject message = new JSONObject(true);
        message.put("msghead", String.format("000210%02d00", sub));
        message.put("msgcontent", content);
        return message.toJSONString();
    }

    /** The push SDK's broadcast carrying a message to the app. */
    static void send(String message) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.igexin.sdk.action.placeholder_appid");
        intent.setPackage(app.getPackageName());
        intent.putExtra("action", 10001);
        intent.putExtra("payload", message.getBytes(StandardCharsets.UTF_8));
        intent.putExtra("taskid", "task1");
        intent.putExtra("messageid", "msg1");
        app.sendBroadcast(intent);
    }

    /** An activity that opens http addresses, so ACTION_VIEW resolves. */
    static void installBrowser() throws Exception {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }
}
