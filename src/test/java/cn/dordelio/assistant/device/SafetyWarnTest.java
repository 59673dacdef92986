/*
 * Checks CarConditionModel's safety warnings using two imeis, so that the two devices' states stay
 * apart. A device reported safe and then with a door open is warned at once. A device reported
 * unsafe and then started within 30 seconds is never warned, so the notification count stays at 1.
 * The looper's clock moves with idleFor instead of real time.
 */
package cn.dordelio.assistant.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Looper;

import cn.dordelio.assistant.AppDriver;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** The safety warning's rules beside the 30-second timer that the app-start test drives. */
@RunWith(RobolectricTestRunner.class)
public class SafetyWarnTest {
    /**
     * The test relies on what the constant names say each status string means; each string ends
     * with its report time.
     */
    static final String STOPPED_SAFE = "0000000000000000000000000001000004D2,2016-05-01 12:00:00";
    static final String STOPPED_DOOR_OPEN = "0000000001000000000000000001000004D2,2016-05-01 12:00:05";
    static final String STARTED = "0000000001000000000000000000000004D2,2016-05-01 12:00:10";

    @Test
    public void aSafeCarTurningUnsafeIsWarnedAtOnceAndAStartedCarNotAtAll() throws Exception {
        AppDriver driver = new AppDriver("{\"devices\":{}}");
        try {
            CarConditionModel model = CarConditionModel.getInstance();
            ShadowNotificationManager notifications = shadowOf(
                    RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
            model.analyzeMessage("860000000000011", STOPPED_SAFE);
            model.analyzeMessage("860000000000011", STOPPED_DOOR_OPEN);
            // The single notification comes from the safe-to-unsafe change.
            assertEquals(1, notifications.size());

            // left unsafe, then started within the 30 seconds
            model.analyzeMessage("860000000000012", STOPPED_DOOR_OPEN);
            // The clock moves 20 s, then the car starts, then 20 s more. That is 40 s in all, past
            // the 30-second mark, yet no warning follows because the start came first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            model.analyzeMessage("860000000000012", STARTED);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            assertEquals(1, notifications.size());
        } finally {
            driver.close();
        }
    }
}
