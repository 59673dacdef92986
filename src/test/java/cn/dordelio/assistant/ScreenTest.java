/*
 * Checks that an ACTION_SCREEN_OFF broadcast stops the home page's polling and that
 * ACTION_USER_PRESENT starts it again. data builds server data in which A is bound to the phone
 * and reports the given status hex. The test changes that hex while the screen is off and expects
 * the shown text to change only after the user returns.
 */
package cn.dordelio.assistant;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.dordelio.assistant.ui.activity.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the screen going off stops the polls; the user coming back starts them again. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
    static final String A = DeviceListTest.A;

    static String data(String hex) {
        return "{\"devices\":{" + DeviceListTest.report(A, "23.12,113.32", hex, "true")
                + "},\"bindings\":{\"" + PhoneShadow.PHONE_IMEI + "\":[\"" + A + "\"]}}";
    }

    @Test
    public void screenOffStopsThePollsAndUserPresentStartsThemAgain() throws Exception {
        AppDriver driver = new AppDriver(data(DeviceListTest.STALLED));
        try {
            driver.launch();
            HomePageActivity home = driver.waitFor(HomePageActivity.class, 12000);
            AddDeviceTest.until(driver, () -> driver.screenText().contains("熄火"));

            // The broadcast is sent through the home activity's context.
            home.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            driver.pass(100);
            driver.write(data("000000000000000000000000000000000492")); // the car starts
            // Seven seconds of wall-clock time pass in 100 ms steps; a poll in that window would
            // show the new status and fail the next assertion.
            for (long end = System.currentTimeMillis() + 7000; System.currentTimeMillis() < end; ) {
                driver.pass(100);
            }
            assertTrue("no poll while the screen is off", driver.screenText().contains("熄火"));

            home.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
            // Once the user is back, a poll picks up the data written while the screen was off.
            AddDeviceTest.until(driver, () -> driver.screenText().contains("启动"));
            assertTrue(driver.screenText(), driver.screenText().contains("启动"));
        } finally {
            driver.close();
        }
    }
}
