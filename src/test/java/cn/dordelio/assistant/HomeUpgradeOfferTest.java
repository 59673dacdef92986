/*
 * Checks that when the server data holds a version entry with versionCode 2, the home page sends
 * exactly one type-10 command valued "1". It then expects an offer dialog whose positive button
 * opens the download url and closes the dialog. installBrowser must run before the click so that
 * ACTION_VIEW resolves to an activity.
 */
package cn.dordelio.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.dordelio.assistant.ui.activity.HomePageActivity;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeUpgradeOfferTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedOnTheHomePage() throws Exception {
        UpgradePush.installBrowser();
        driver = new AppDriver("{\"devices\":{},\"version\":{\"versionCode\":2,\"versionName\":\"2.0\","
                + "\"name\":\"车载助手\",\"size\":\"5M\",\"description\":\"修复问题\","
                + "\"url\":\"http://127.0.0.1/app-2.0.apk\"}}");
        driver.launch();
        driver.waitFor(HomePageActivity.class, 12000);
        // The 1600 ms pass gives the home page time to send its query and show the answer before
        // the assertions run.
        driver.pass(1600);
        List<JSONObject> queries = driver.server.commands().stream()
                .filter(c -> c.getIntValue("type") == 10).collect(Collectors.toList());
        // Exactly one such query is allowed, so a repeated query at start fails here.
        assertEquals(1, queries.size());
        assertEquals("1", queries.get(0).getString("value"));
        Dialog offer = ShadowDialog.getLatestDialog();
        // The home page's title is the name with the size in brackets and a "!", without the
        // version; the settings screen's title differs.
        assertEquals("车载助手(5M)!", title(offer));
        assertEquals("修复问题", ((TextView) offer.findViewById(R.id.dialog_message)).getText().toString());
        offer.findViewById(R.id.dialog_positive_button).performClick();
        // The click starts an intent whose data is the url from the server's version entry.
        assertEquals("http://127.0.0.1/app-2.0.apk", started().getDataString());
        assertFalse(offer.isShowing());

    }

    /**
     * Returns and removes the next activity intent the application started, or null when none is
     * queued, so each call sees a different intent.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
    }
}
