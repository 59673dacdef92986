/*
 * Fixes the phone's last known GPS location and opens the main screen with a car that has no GPS
 * fix. The map button must then give the no-data toast and leave no car marker. Once a report with
 * a fix is written, the car marker appears at that place, with a geocoded title and the time in
 * its snippet. A second click shows the navigation page. After the phone is moved, the locate
 * button puts the location marker at the new fix.
 */
package cn.dordelio.assistant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMapTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void marksTheCarWithAddressAndTimeLocatesItAndShowsThePhone() throws Exception {
        phoneAt(23.10, 113.30);
        driver = new AppDriver(MainScreen.data("", ""));
        MainFunctionActivity main = MainScreen.open(driver);

        main.findViewById(R.id.antitheft_position).performClick();
        main.findViewById(R.id.btn_map_view).performClick();
        driver.pass(100);
        assertEquals(main.getString(R.string.car_position_no_data), ShadowToast.getTextOfLatestToast());
        assertNull(main.carMarker);

        driver.write(MainScreen.data("23.12,113.32,2016-05-01 12:00:00", ""));
        MainScreen.until(driver, () -> main.carMarker != null);
        assertEquals(23.12, main.carMarker.getPosition().latitude, 0.01);
        assertEquals(113.32, main.carMarker.getPosition().longitude, 0.01);
        assertTrue(main.carMarker.getTitle().startsWith("广东省广州市"));
        assertTrue(main.carMarker.getSnippet().contains("12:00"));

        main.findViewById(R.id.btn_map_view).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.nav_location_page).getVisibility());
        phoneAt(23.13, 113.33);
        // Three seconds let the app pick up the new phone location before the locate button is
        // pressed.
        driver.pass(3000);
        main.findViewById(R.id.locate_map).performClick();
        assertEquals(23.13, main.locationMarker.getPosition().latitude, 0.01);
        assertEquals(113.33, main.locationMarker.getPosition().longitude, 0.01);
    }

    /**
     * Sets only the GPS provider's last known location in Robolectric's location manager.
     */
    private static void phoneAt(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }
}
