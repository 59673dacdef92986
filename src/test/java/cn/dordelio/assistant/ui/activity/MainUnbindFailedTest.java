/*
 * Checks that an unbind failure arriving as a push message toasts unbind_failed and leaves the car
 * page open. The server is stopped first so the car stays bound. The unbind is then confirmed
 * through the dialog, and the failure is delivered through GetuiMessageTest.push. Without a
 * tearDown, the try/finally closes the driver.
 */
package cn.dordelio.assistant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.R;
import cn.dordelio.assistant.push.GetuiMessageTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainUnbindFailedTest {
    @Test
    public void aPushedUnbindFailureIsToastedAndTheScreenStays() throws Exception {
        AppDriver driver = new AppDriver(MainScreen.data("", ""));
        try {
            MainFunctionActivity main = MainScreen.open(driver);
            // The stand-in unbinds on any type-7; out of reach, it keeps the car bound as a refusing device does.
            driver.server.stop();
            main.findViewById(R.id.set_up).performClick();
            main.findViewById(R.id.text_unbind).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remove_ok_button).performClick();
            GetuiMessageTest.push(driver, "{\"msghead\":\"0002070200\",\"msgcontent\":{\"imei\":\"" + MainScreen.IMEI + "\"}}");
            assertEquals(main.getString(R.string.unbind_failed), ShadowToast.getTextOfLatestToast());
            // Six seconds later the car page must still be the top activity, so the failure did
            // not close it.
            driver.pass(6000);
            assertSame(main, driver.top());
        } finally {
            driver.close();
        }
    }
}
