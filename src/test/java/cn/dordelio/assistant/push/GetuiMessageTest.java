/*
 * Hands push messages to the app as a broadcast shaped like the one the Getui service sends. It
 * then checks that the app acknowledges a low-voltage car report and shows the alert on whichever
 * screen is in front. The static push helper and the CAR and DATA constants are shared with
 * PushRoutingTest. The test walks the home page, the settings screen and the main function screen
 * in turn, pushes the same report on each, and checks that the latest alert dialog belongs to that
 * screen.
 */
package cn.dordelio.assistant.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.R;
import cn.dordelio.assistant.ui.activity.HomePageActivity;
import cn.dordelio.assistant.ui.activity.MainFunctionActivity;
import cn.dordelio.assistant.ui.activity.SystemSetUpActivity;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GetuiMessageTest {
    static final String CAR = "860000000000001";
    /**
     * Fake server state: one device with a GPS fix, a car report and a connected flag, bound under
     * one other 15-digit id.
     */
    static final String DATA = "{\"devices\":{\"" + CAR + "\":{\"gps_data\":\"23.12,113.32,2016-05-01 12:00:00\","
            + "\"carinfo_content\":\"000000000000000000000000000100000492,2016-05-01 12:00:00\",\"connect_state\":\"true\"}},"
            + "\"bindings\":{\"351234567890123\":[\"" + CAR + "\"]}}";
    /** The car report of a stopped car at 11.70 V. */
    static final String LOW_VOLTAGE = "{\"msghead\":\"0002016500\",\"msgcontent\":{\"imei\":\"" + CAR
            + "\",\"msgcontent\":\"000000000000000000000000000100000492\",\"date\":\"2016-05-01 12:00:00\"}}";

    /** What the Getui service does with a message for this app. */
    public static void push(AppDriver driver, String message) {
        Intent intent = new Intent("com.igexin.sdk.action.placeholder_appid");
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("action", 10001);
        intent.putExtra("payload", message.getBytes(StandardCharsets.UTF_8));
        intent.putExtra("taskid", "task1");
        // The message id is built from the payload's hashCode, so pushing the same payload again
        // carries the same id.
        intent.putExtra("messageid", "msg" + message.hashCode());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // One second of driver time lets the broadcast be handled before the caller asserts.
        driver.pass(1000);
    }

    @Test
    public void aCarReportIsAcknowledgedAndShowsTheLowVoltageAlertOnHomeSettingsAndMainScreens() throws Exception {
        AppDriver driver = new AppDriver(DATA);
        try {
            driver.launch();
            HomePageActivity home = driver.waitFor(HomePageActivity.class, 12000);
            // Three more seconds let the home page finish its start-up work before the first push.
            driver.pass(3000);
            push(driver, LOW_VOLTAGE);
            // ShadowLog keeps the app's log lines, so the acknowledgement shows up as a
            // PushManager line ending in action 90001.
            assertTrue(ShadowLog.getLogsForTag("PushManager").stream().anyMatch(l -> l.msg.endsWith("action 90001")));
            Application app = RuntimeEnvironment.getApplication();
            String warning = app.getString(R.string.low_voltage_warning);
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(home, alert.getOwnerActivity());
            // endsWith allows any text ahead of the warning string in the dialog message.
            assertTrue(((TextView) alert.findViewById(android.R.id.message)).getText().toString().endsWith(warning));

            // On the home page the view with id refresh opens the settings screen, which is then
            // the owner of the next alert.
            home.findViewById(R.id.refresh).performClick();
            SystemSetUpActivity settings = driver.waitFor(SystemSetUpActivity.class, 3000);
            push(driver, LOW_VOLTAGE);
            assertEquals(settings, ShadowAlertDialog.getLatestAlertDialog().getOwnerActivity());

            // Back returns to the home page, and the first item of its list opens the main
            // function screen.
            driver.back();
            ((ListView) home.findViewById(R.id.recycler_view)).performItemClick(null, 0, 0);
            MainFunctionActivity main = driver.waitFor(MainFunctionActivity.class, 3000);
            push(driver, LOW_VOLTAGE);
            assertEquals(main, ShadowAlertDialog.getLatestAlertDialog().getOwnerActivity());
        } finally {
            driver.close();
        }
    }
}
