/*
 * Opens search from the main screen and hands a place back through PoiSerachActivity.sendLocation.
 * This must return to the same main screen with the name shown and the search marker on the place.
 * Sending the place to the car must show the success toast and put a type 4 command with the car's
 * IMEI and coordinates on the fake server. With the active network cleared, the same button shows
 * the no-network toast instead.
 */
package cn.dordelio.assistant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.R;
import cn.dordelio.assistant.ui.entity.SearchInfo;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainDestinationTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void aPlacePickedInSearchIsMarkedAndSentToTheCar() throws Exception {
        driver = new AppDriver(MainScreen.data("", ""));
        MainFunctionActivity main = MainScreen.open(driver);
        main.findViewById(R.id.navi_search).performClick();
        PoiSerachActivity search = driver.waitFor(PoiSerachActivity.class, 2000);
        // sendLocation is called directly, so no real search runs before the place is handed back.
        search.sendLocation(new SearchInfo(true, 23.1192, 113.3203, "广州四季酒店", "GZ0004"));
        assertSame(main, driver.waitFor(MainFunctionActivity.class, 2000));
        assertEquals("广州四季酒店", main.naviSearchText.getText().toString());
        assertEquals(23.1192, main.searchMarker.getPosition().latitude, 1e-6);
        assertEquals(113.3203, main.searchMarker.getPosition().longitude, 1e-6);

        main.findViewById(R.id.navi_phone_layout).performClick();
        driver.pass(100);
        assertEquals(main.getString(R.string.send_navigation_successful), ShadowToast.getTextOfLatestToast());
        // The toast is checked at once, but the command can reach the server later, so the test
        // polls for it.
        MainScreen.until(driver, () -> driver.server.commands().stream().anyMatch(c -> c.getIntValue("type") == 4));
        JSONObject sent = driver.server.commands().stream().filter(c -> c.getIntValue("type") == 4).findFirst().get();
        assertEquals(MainScreen.IMEI, sent.getString("imei"));
        assertEquals(23.1192, sent.getDoubleValue("latitude"), 1e-6);
        assertEquals(113.3203, sent.getDoubleValue("longitude"), 1e-6);

        // In Robolectric, a null active network stands for having no connection at all.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.findViewById(R.id.navi_phone_layout).performClick();
        driver.pass(100);
        assertEquals(main.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
    }
}
