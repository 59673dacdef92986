/*
 * Drives WebDataModel's poll directly, with no activity launched, to check how device A is bound,
 * marked offline and unbound. Each poll asks for data and then idles the main looper so that
 * posted results reach the models before the assertions. Between polls the test rewrites the
 * server data: connected, then disconnected for three polls, then no devices.
 */
package cn.dordelio.assistant.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.DeviceListTest;
import cn.dordelio.assistant.PhoneShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the device list rests on: the poll's bind/unbind diff and the third-report rule for going offline. */
@RunWith(RobolectricTestRunner.class)
public class PollRulesTest {
    static final String A = DeviceListTest.A;

    /**
     * Server data in which A is bound to PHONE_IMEI and reports a stalled status with the given
     * connect_state string.
     */
    static String data(String connected) {
        return "{\"devices\":{" + DeviceListTest.report(A, "23.12,113.32", DeviceListTest.STALLED, connected)
                + "},\"bindings\":{\"" + PhoneShadow.PHONE_IMEI + "\":[\"" + A + "\"]}}";
    }

    static void poll() {
        WebDataModel.getInstance().getDataFromWebServer("");
        // Runs every task queued on the main looper, so the poll's results are applied before the
        // next line reads the models.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bindsNewDevicesPublishesOfflineOnTheThirdReportAndUnbindsDroppedOnes() throws Exception {
        AppDriver driver = new AppDriver(data("true"));
        try {
            poll();
            assertEquals(A, DeviceBindModel.getInstance().getDeviceInfo(A).getIMEI());
            assertTrue("the new device is the selected one", DeviceBindModel.getInstance().hasSelectedDevice());
            assertEquals(2, DeviceInfoModel.getInstance().getDeviceByImei(A).getConnectState());

            driver.write(data("false"));
            poll();
            // Two disconnected reports still leave state 2, and the third one sets state 1.
            poll();
            assertEquals("still connected after two reports", 2, DeviceInfoModel.getInstance().getDeviceByImei(A).getConnectState());
            poll();
            assertEquals("offline on the third", 1, DeviceInfoModel.getInstance().getDeviceByImei(A).getConnectState());

            // With an empty devices map and no bindings, the poll removes A from both models and
            // leaves nothing selected.
            driver.write("{\"devices\":{}}");
            poll();
            assertNull(DeviceBindModel.getInstance().getDeviceInfo(A));
            assertNull(DeviceInfoModel.getInstance().getDeviceByImei(A));
            assertFalse("no device left to select", DeviceBindModel.getInstance().hasSelectedDevice());
        } finally {
            driver.close();
        }
    }
}
