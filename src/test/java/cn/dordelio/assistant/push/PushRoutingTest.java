/*
 * Pushes one message of each msghead type through GetuiMessageTest's push helper and checks the
 * singleton model or screen that each type reaches. The message builder puts type and flow into
 * msghead as two-digit fields and adds a fixed Beijing coordinate and date. The steps share app
 * state and run in order. The screen-off broadcast stops polling first, so every change seen comes
 * from a push. The last step rewrites the server data to show that an unlisted type makes the app
 * poll at once.
 */
package cn.dordelio.assistant.push;

import static cn.dordelio.assistant.push.GetuiMessageTest.CAR;
import static cn.dordelio.assistant.push.GetuiMessageTest.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.R;
import cn.dordelio.assistant.device.CarConditionModel;
import cn.dordelio.assistant.device.DeviceBindModel;
import cn.dordelio.assistant.device.LocationModel;
import cn.dordelio.assistant.device.RemoteControlModel;
import cn.dordelio.assistant.ui.activity.HomePageActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {
    static final String OTHER = "860000000000002";

    private static String message(int type, int flow, String imei, String value) {
        // Type 6 with flow 10 yields msghead "0002061000", and type 1 with flow 63 yields
        // "0002016300". The value goes raw inside a JSON string, so callers escape its quotes
        // themselves.
        return String.format("{\"msghead\":\"0002%02d%02d00\",\"msgcontent\":{\"imei\":\"%s\",\"msgcontent\":\"%s\","
                + "\"latitude\":39.897,\"longitude\":116.3975,\"date\":\"2016-05-01 12:00:00\"}}", type, flow, imei, value);
    }

    @Test
    public void eachTypeGoesToItsHandler() throws Exception {
        AppDriver driver = new AppDriver(GetuiMessageTest.DATA);
        try {
            driver.launch();
            driver.waitFor(HomePageActivity.class, 12000);
            driver.pass(3000);
            // the screen goes off: the app polls the server no more
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            driver.pass(200);

            push(driver, "not a message"); // dropped
            // type 1: flow 63 offline, any other online with the car condition asked for
            push(driver, message(1, 63, CAR, ""));
            assertFalse(CarConditionModel.getInstance().getDeviceOnlineState(CAR));
            // The command count is taken before the online push, so only commands sent in response
            // to it are searched.
            int before = driver.server.commands().size();
            push(driver, message(1, 0, CAR, ""));
            assertTrue(CarConditionModel.getInstance().getDeviceOnlineState(CAR));
            assertTrue(driver.server.commands().subList(before, driver.server.commands().size()).stream()
                    .anyMatch(c -> c.getIntValue("type") == 1 && CAR.equals(c.getString("imei"))));

            // type 2: the remote index
            int[] index = {-1};
            // The listener records the index it is handed, so a -1 left in place would mean it was
            // never called.
            RemoteControlModel.getInstance().setListener(i -> index[0] = i);
            push(driver, message(2, 0, CAR, "3"));
            assertEquals(3, index[0]);

            // type 3: the car's position, placed by the geocoder
            push(driver, message(3, 0, CAR, ""));
            // The city is checked against the fixed 39.897, 116.3975 coordinate that the message
            // builder adds to every push.
            assertEquals("北京市", LocationModel.getInstance().getCarPosition(CAR).getCityName());

            // type 5: a track reply builds a path, which moves the track colour on
            Field colour = LocationModel.class.getDeclaredField("polyLineColorIndex");
            colour.setAccessible(true);
            int colourBefore = colour.getInt(LocationModel.getInstance());
            // Each \\\" in the Java source becomes an escaped quote inside the JSON string, so the
            // track arrives as a JSON array encoded as text.
            push(driver, message(5, 0, CAR, "[{\\\"latitude\\\":23.12,\\\"longitude\\\":113.32},"
                    + "{\\\"latitude\\\":23.13,\\\"longitude\\\":113.33}]"));
            assertEquals(colourBefore + 1, colour.getInt(LocationModel.getInstance()));

            // types 6, 7, 11: bind result, unbind result, the bound-device list
            push(driver, message(6, 10, OTHER, ""));
            assertNotNull(DeviceBindModel.getInstance().getDeviceInfo(OTHER));
            push(driver, message(7, 1, OTHER, ""));
            assertNull(DeviceBindModel.getInstance().getDeviceInfo(OTHER));
            push(driver, message(11, 10, "", "[\\\"" + CAR + "\\\",\\\"" + OTHER + "\\\"]"));
            assertNotNull(DeviceBindModel.getInstance().getDeviceInfo(OTHER));

            // type 10: upgrade information reaches the home page
            push(driver, message(10, 1, "", "{\\\"name\\\":\\\"assistant\\\",\\\"versionName\\\":\\\"2.0\\\","
                    + "\\\"url\\\":\\\"http://127.0.0.1/a.apk\\\"}"));
            // Two extra seconds let the upgrade dialog appear, and its title must begin with the
            // pushed name and an opening parenthesis.
            driver.pass(2000);
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
            assertTrue(title.getText().toString().startsWith("assistant("));

            // any other type: the app polls the server at once
            driver.write(GetuiMessageTest.DATA.replace("000000000000000000000000000100000492",
                    "000000000000000000000000000000000492"));
            push(driver, message(4, 0, CAR, ""));
            assertEquals(0, CarConditionModel.getInstance().getCarInfo(CAR).getDeviceState());
        } finally {
            driver.close();
        }
    }
}
