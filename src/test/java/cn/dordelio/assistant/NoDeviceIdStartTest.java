/*
 * Checks that the app still reaches the home page when TelephonyManager.getDeviceId throws a
 * SecurityException, and that CarAssistantApplication.deviceId stays null. The nested shadow is
 * registered through @Config, so it applies to this class's tests.
 */
package cn.dordelio.assistant;

import static org.junit.Assert.assertNull;

import android.telephony.TelephonyManager;

import cn.dordelio.assistant.ui.activity.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

/** A phone whose Android refuses the device id to the app, as Android 10 and later do. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoDeviceIdStartTest.NoDeviceIdPhone.class)
public class NoDeviceIdStartTest {
    @Implements(TelephonyManager.class)
    public static class NoDeviceIdPhone extends ShadowTelephonyManager {
        @Implementation
        @Override
        protected String getDeviceId() {
            // Every call throws, so each place that asks for the id must cope with the exception
            // for the launch to reach the home page.
            throw new SecurityException("device identifiers are restricted");
        }
    }

    @Test
    public void startsAndReachesTheHomePageWithoutADeviceId() throws Exception {
        AppDriver driver = new AppDriver("{\"devices\":{}}");
        try {
            driver.launch();
            driver.waitFor(HomePageActivity.class, 12000);
            assertNull(CarAssistantApplication.deviceId);
        } finally {
            driver.close();
        }
    }
}
