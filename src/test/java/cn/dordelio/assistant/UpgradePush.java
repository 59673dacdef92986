package cn.dordelio.assistant;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;

/** The push service's upgrade messages, and a browser on the phone. */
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
