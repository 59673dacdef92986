/*
 * Feeds bind replies straight into DeviceBindModel and checks the toast shown for each result
 * code, with car A already bound to this phone.
 */
package cn.dordelio.assistant;

import static org.junit.Assert.assertEquals;

import cn.dordelio.assistant.device.DeviceBindModel;
import cn.dordelio.assistant.ui.activity.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The server's bind result codes and the toast the home page shows for each. */
@RunWith(RobolectricTestRunner.class)
public class BindResultTest {
    static final String A = DeviceListTest.A;

    @Test
    public void eachRefusalShowsItsToastAndABindOfAListedCarShowsBinded() throws Exception {
        AppDriver driver = new AppDriver("{\"devices\":{" + DeviceListTest.report(A, "23.12,113.32", DeviceListTest.STALLED, "true")
                + "},\"bindings\":{\"" + PhoneShadow.PHONE_IMEI + "\":[\"" + A + "\"]}}");
        try {
            driver.launch();
            HomePageActivity home = driver.waitFor(HomePageActivity.class, 12000);
            // Waiting for the city name ensures the home page has loaded A's report before the
            // replies arrive.
            AddDeviceTest.until(driver, () -> driver.screenText().contains("广州市"));
            // Each pair is a result code and the toast string expected for it; codes 20 and 22
            // share one message.
            int[][] toasts = {{20, R.string.bind_failed_no_device}, {21, R.string.bind_failed},
                    {22, R.string.bind_failed_no_device}, {10, R.string.bind_failed_binded}};
            for (int[] t : toasts) {
                // The code sits inside msghead between fixed digits; for example, code 21 yields
                // 0002062100.
                DeviceBindModel.getInstance().analyzeBindMessage(
                        "{\"msghead\":\"000206" + t[0] + "00\",\"msgcontent\":{\"imei\":\"" + A + "\"}}", false);
                driver.pass(100);
                assertEquals("code " + t[0], home.getString(t[1]), ShadowToast.getTextOfLatestToast());
            }
        } finally {
            driver.close();
        }
    }
}
