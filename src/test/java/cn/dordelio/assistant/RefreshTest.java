/*
 * Checks the home list's pull gesture in two states. With device A bound but not reporting, a pull
 * shows the no-bound-device toast. Once A reports and its place name is on screen, a second pull
 * sends a type-17 command for A. pull builds the touch gesture, reloaded scans the commands the
 * server has recorded, and AddDeviceTest.until waits on each condition.
 */
package cn.dordelio.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.dordelio.assistant.ui.activity.HomePageActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 3: pulling the list down reloads the bound devices, or says none is bound. */
@RunWith(RobolectricTestRunner.class)
public class RefreshTest {
    static final String A = DeviceListTest.A;

    /** A finger pulls the list down from its top and lets go. */
    static void pull(HomePageActivity home) {
        // The events are dispatched straight to the refreshable view, not to the window.
        View view = home.findViewById(R.id.refreshable_view);
        long now = SystemClock.uptimeMillis();
        // The y array has three entries for four events, hence Math.min(i, 2): the events get y
        // 100, 400, 400, 400, a 300-pixel drag downward.
        int[] ys = {100, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Each event is 50 ms after the one before, all at x 50; recycle returns the event
            // once it has been dispatched.
            MotionEvent event = MotionEvent.obtain(now, now + i * 50, actions[i], 50, ys[Math.min(i, 2)], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * True once any recorded command has type 17 and A's imei. It scans every command since the
     * server started, so it does not tell an old command from a new one.
     */
    static boolean reloaded(AppDriver driver) {
        for (JSONObject command : driver.server.commands()) {
            if (command.getIntValue("type") == 17 && A.equals(command.getString("imei"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pullReloadsTheBoundDevicesOrSaysNoneIsBound() throws Exception {
        // A is bound to this phone but reports nothing yet
        AppDriver driver = new AppDriver("{\"devices\":{},\"bindings\":{\"" + PhoneShadow.PHONE_IMEI + "\":[\"" + A + "\"]}}");
        try {
            driver.launch();
            HomePageActivity home = driver.waitFor(HomePageActivity.class, 12000);
            pull(home);
            AddDeviceTest.until(driver, () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(home.getString(R.string.no_binded_device), ShadowToast.getTextOfLatestToast());

            // The new data gives A a location, and the wait for "广州市" makes sure the list holds A
            // before the second pull.
            driver.write("{\"devices\":{" + DeviceListTest.report(A, "23.12,113.32", DeviceListTest.STALLED, "true") + "}}");
            AddDeviceTest.until(driver, () -> driver.screenText().contains("广州市"));
            pull(home);
            AddDeviceTest.until(driver, () -> reloaded(driver));
            assertTrue("device data asked again", reloaded(driver));
        } finally {
            driver.close();
        }
    }
}
