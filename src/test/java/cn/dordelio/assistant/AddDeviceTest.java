/*
 * Runs the add-device flow end to end against the test server. With no network, tapping the button
 * only shows a toast. Scanning CAR from a generated QR image then binds it; the test checks that
 * an empty name is refused and that the saved name and remark reach the store and the home screen.
 * Scanning OTHERS, which is bound to another phone, must show the bind failure toast.
 */
package cn.dordelio.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import cn.dordelio.assistant.database.DeviceStore;
import cn.dordelio.assistant.ui.activity.HomePageActivity;
import cn.dordelio.assistant.ui.activity.MipcaActivityCapture;
import cn.dordelio.assistant.ui.entity.DeviceInfo;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 2: "add device" scans a car's QR code, binds it through the server, and names it. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    static final String CAR = "860000000000002", OTHERS = "860000000000003";

    @Test
    public void scansBindsAndNamesACar() throws Exception {
        // CAR is bound to no phone yet, OTHERS to another phone
        AppDriver driver = new AppDriver("{\"devices\":{" + DeviceListTest.report(CAR, "23.12,113.32", DeviceListTest.STALLED, "true") + ","
                + DeviceListTest.report(OTHERS, "23.12,113.32", DeviceListTest.STALLED, "true") + "},\"bindings\":{\"359999999999999\":[\"" + OTHERS + "\"]}}");
        try {
            driver.launch();
            HomePageActivity home = driver.waitFor(HomePageActivity.class, 12000);
            ConnectivityManager network = home.getSystemService(ConnectivityManager.class);
            NetworkInfo online = network.getActiveNetworkInfo();
            // With no active network the button must not open the scanner; the earlier network
            // info is restored afterwards so the later scans reach the server.
            shadowOf(network).setActiveNetworkInfo(null);
            home.findViewById(R.id.btn_add_device).performClick();
            driver.pass(100);
            // Home still on top shows that no capture screen was opened.
            assertSame(home, driver.top());
            assertEquals(home.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
            shadowOf(network).setActiveNetworkInfo(online);

            scan(driver, home, CAR);
            until(driver, () -> ShadowDialog.getLatestDialog().findViewById(R.id.et_new_name) != null);
            Dialog rename = ShadowDialog.getLatestDialog();
            boolean bindingShown = false;
            // The binding progress dialog has closed by the time the rename dialog shows, so every
            // dialog ever shown is searched for a ProgressDialog that is no longer showing.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                bindingShown |= d instanceof ProgressDialog && !d.isShowing();
            }
            assertTrue("binding dialog shown, then closed", bindingShown);
            rename.findViewById(R.id.dialog_rename_ok_button).performClick();
            driver.pass(100);
            // OK with the name still empty must give the empty-name toast.
            assertEquals(home.getString(R.string.edit_car_name_empty), ShadowToast.getTextOfLatestToast());
            ((EditText) rename.findViewById(R.id.et_new_name)).setText("小白");
            ((EditText) rename.findViewById(R.id.et_remark_note)).setText("上班用");
            rename.findViewById(R.id.dialog_rename_ok_button).performClick();
            driver.pass(200);
            DeviceInfo saved = new DeviceStore(home).getDeviceByImei(CAR);
            assertEquals("小白/上班用", saved.getDeviceName() + "/" + saved.getCarDescription());
            assertTrue(driver.screenText(), driver.screenText().contains("小白"));

            scan(driver, home, OTHERS);
            // The latest toast is still the empty-name message, so a change in it marks the
            // server's reply to the second bind.
            until(driver, () -> !ShadowToast.getTextOfLatestToast().equals(home.getString(R.string.edit_car_name_empty)));
            assertEquals(home.getString(R.string.bind_failed), ShadowToast.getTextOfLatestToast());
        } finally {
            driver.close();
        }
    }

    /** Lets time pass until the app shows what is awaited, or twelve seconds of real time (the polls' clock) have gone. */
    static void until(AppDriver driver, BooleanSupplier shown) {
        // The deadline uses wall-clock time because background polls run on real threads, while
        // each round advances the main looper by 100 ms of simulated time.
        for (long end = System.currentTimeMillis() + 12000; System.currentTimeMillis() < end && !shown.getAsBoolean(); ) {
            driver.pass(100);
        }
    }

    /** Taps "add device" and holds the car's QR code before the camera. */
    static void scan(AppDriver driver, HomePageActivity home, String imei) throws Exception {
        // Encodes the IMEI into a 200 by 200 matrix, then copies it pixel by pixel into a bitmap:
        // set modules opaque black, the rest opaque white.
        BitMatrix code = new QRCodeWriter().encode(imei, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                frame.setPixel(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before the tap, so the property already holds this scan's image when the capture
        // screen starts.
        System.setProperty("camera.frame", file.getPath());
        home.findViewById(R.id.btn_add_device).performClick();
        MipcaActivityCapture capture = driver.waitFor(MipcaActivityCapture.class, 1000);
        // the preview surface comes up, as Android makes it once the screen shows
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        // The fake surface holder does not create a surface by itself, so each callback the
        // capture screen registered is called by hand.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The capture screen closing and the home page returning to the top marks a finished scan;
        // three seconds is the limit.
        driver.waitFor(HomePageActivity.class, 3000);
    }
}
