/*
 * Launches the app with an empty device list, waits for the home page, then checks that the Getui
 * client id is saved in shared preferences and reported to the fake server as a command of type
 * 15. The network helper then fakes connectivity changes: it sets Robolectric's active network and
 * broadcasts the connectivity action. After a disconnect push must be off, and after a reconnect
 * it must be on again. The driver is closed in finally, so a failing assertion still tears it
 * down.
 */
package cn.dordelio.assistant.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.ui.activity.HomePageActivity;
import cn.dordelio.assistant.utils.SharedPreferencesHelper;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class GetuiClientIdTest {

    @Test
    public void clientIdIsStoredAndRegisteredThenTheNetworkTurnsPushOffAndOn() throws Exception {
        AppDriver driver = new AppDriver("{\"devices\":{}}");
        try {
            driver.launch();
            driver.waitFor(HomePageActivity.class, 12000);
            Application app = RuntimeEnvironment.getApplication();
            String cid = PushManager.getInstance().getClientid(app);
            assertNotNull(cid);
            assertEquals(cid, SharedPreferencesHelper.getString("clientid"));
            // Every command the fake server has received is scanned, and a command of type 15
            // proves the client id was registered.
            assertTrue(driver.server.commands().stream().anyMatch(c -> c.getIntValue("type") == 15));

            network(driver, NetworkInfo.State.DISCONNECTED);
            assertFalse(PushManager.getInstance().isPushTurnedOn(app));
            network(driver, NetworkInfo.State.CONNECTED);
            assertTrue(PushManager.getInstance().isPushTurnedOn(app));
        } finally {
            driver.close();
        }
    }

    private static void network(AppDriver driver, NetworkInfo.State state) {
        Application app = RuntimeEnvironment.getApplication();
        // DetailedState is looked up by the name of the given State, so DISCONNECTED gives a
        // disconnected Wi-Fi network rather than no active network at all.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Advances the driver by 200 ms so the broadcast is handled before the caller asserts on
        // push state.
        driver.pass(200);
    }
}
