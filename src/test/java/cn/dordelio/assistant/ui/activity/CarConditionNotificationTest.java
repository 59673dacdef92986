/*
 * Launches the app with a car left unsafe and checks when the safety notification comes: there is
 * none after 25 seconds and exactly one after 31. It then checks the notification's channel, title
 * and text, fires its content intent, and checks that this opens the car condition screen, clears
 * the notification and shows the voltage in the grid. The driver is a field so the After method
 * can close it even when an assertion fails.
 */
package cn.dordelio.assistant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.widget.GridView;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.R;
import cn.dordelio.assistant.device.CarConditionModel;
import cn.dordelio.assistant.ui.entity.CarItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class CarConditionNotificationTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void aCarLeftUnsafeIsNotifiedAfterThirtySecondsAndTheNotificationOpensItsScreen() throws Exception {
        // the car reports: stopped with the front-left door open (MainScreen.data)
        driver = new AppDriver(MainScreen.data("", ""));
        driver.launch();
        driver.waitFor(HomePageActivity.class, 12000);
        // Waits until the car report has reached the model, so the time passed afterwards is
        // measured from a car the model already knows.
        MainScreen.until(driver, () -> CarConditionModel.getInstance().getCarInfo(MainScreen.IMEI) != null);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);
        driver.pass(25000);
        assertEquals(0, notifications.size());
        driver.pass(6000);
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("车辆存在安全隐患", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("车辆：我的车", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Android refuses a PendingIntent that is not immutable (or mutable) from API 31
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        notification.contentIntent.send();
        driver.follow();
        CarContionActivity car = driver.waitFor(CarContionActivity.class, 1000);
        // Opening the car condition screen has removed the notification.
        assertEquals(0, notifications.size());
        GridView grid = car.findViewById(R.id.gridview);
        // Item 6 of the grid is the voltage cell, and its name and value joined must read as the
        // label followed by 12.34 V.
        assertEquals("电压：12.34 V", ((CarItem) grid.getAdapter().getItem(6)).getIconName()
                + ((CarItem) grid.getAdapter().getItem(6)).getValues());
    }
}
