/*
 * Drives the app through the car's settings on the main screen under Robolectric: MainScreen.open
 * reaches the car page, a dialog renames the car and sets its remark note, and then the car is
 * unbound. Each change is checked both in the visible views and in DeviceBindModel. The unbind is
 * confirmed on the server's binding list before the home page comes back. tearDown closes the
 * driver the test created.
 */
package cn.dordelio.assistant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.PhoneShadow;
import cn.dordelio.assistant.R;
import cn.dordelio.assistant.device.DeviceBindModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMePageTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void renamesTheCarAndUnbindsIt() throws Exception {
        driver = new AppDriver(MainScreen.data("", ""));
        MainFunctionActivity main = MainScreen.open(driver);
        // The set_up tap shows the settings part of the screen, where text_bind must hold the
        // bound car's IMEI.
        main.findViewById(R.id.set_up).performClick();
        assertEquals(MainScreen.IMEI, ((TextView) main.findViewById(R.id.text_bind)).getText().toString());

        main.findViewById(R.id.text_modify).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_new_name)).setText("老王的车");
        rename.findViewById(R.id.dialog_rename_ok_button).performClick();
        driver.pass(100);
        // With only the name filled, the ok button toasts edit_car_name_empty and leaves the
        // dialog open, so its remark field can still be filled below.
        assertEquals(main.getString(R.string.edit_car_name_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) rename.findViewById(R.id.et_remark_note)).setText("白色");
        rename.findViewById(R.id.dialog_rename_ok_button).performClick();
        driver.pass(100);
        // The new values must reach both the screen's fields and the stored device info.
        assertEquals("老王的车", main.carNameText.getText().toString());
        assertEquals("白色", main.remarkNoteText.getText().toString());
        assertEquals("老王的车", DeviceBindModel.getInstance().getDeviceInfo(MainScreen.IMEI).getDeviceName());
        assertEquals("白色", DeviceBindModel.getInstance().getDeviceInfo(MainScreen.IMEI).getCarDescription());

        main.findViewById(R.id.text_unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remove_ok_button).performClick();
        // The unbind counts as done once the server lists no device for the phone's IMEI; until
        // polls up to 1500 times, with 100 ms between polls.
        MainScreen.until(driver, () -> driver.server.boundDevices(PhoneShadow.PHONE_IMEI).isEmpty());
        // The home page must then return within 60000 ms, and the car page must be destroyed.
        driver.waitFor(HomePageActivity.class, 60000);
        assertTrue(main.isDestroyed());
    }
}
