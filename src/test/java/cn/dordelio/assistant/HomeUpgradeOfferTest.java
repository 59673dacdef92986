package cn.dordelio.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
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
    public void homePageAsksOnceAndOffersTheUpgrade() throws Exception {
        UpgradePush.installBrowser();
        driver = new AppDriver("{\"devices\":{}}");
        driver.launch();
        driver.waitFor(HomePageActivity.class, 12000);
        driver.pass(1000);
        List<JSONObject> queries = driver.server.commands().stream()
                .filter(c -> c.getIntValue("type") == 10).collect(Collectors.toList());
        assertEquals(1, queries.size());
        assertEquals("1", queries.get(0).getString("value"));

        UpgradePush.send(UpgradePush.message(1, "车载助手", "2.0", "5M", "修复问题", "http://127.0.0.1/app-2.0.apk"));
        driver.pass(1600);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("车载助手(5M)!", ((TextView) offer.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("修复问题", ((TextView) offer.findViewById(R.id.dialog_message)).getText().toString());
        offer.findViewById(R.id.dialog_positive_button).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/app-2.0.apk", opened.getDataString());
        assertFalse(offer.isShowing());

        UpgradePush.send(UpgradePush.message(1, "车载助手", "2.0", "5M", "修复问题", "http://127.0.0.1/app-2.0.apk"));
        driver.pass(1600);
        Dialog later = ShadowDialog.getLatestDialog();
        assertNotSame(offer, later);
        later.findViewById(R.id.dialog_negative_button).performClick();
        assertFalse(later.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
