/*
 * Opens the main function screen for a car with a GPS fix, shows the anti-theft position page and
 * waits for the voltage and a geocoded address to arrive. It checks the state texts and the fix
 * time. It also checks that the car condition button starts CarContionActivity with the car's IMEI
 * and the voltage as string extras. The started intent is read from Robolectric's record instead
 * of waiting for the screen.
 */
package cn.dordelio.assistant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainCarPageTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void showsTheCarsStateAndOpensItsConditionWithTheVoltage() throws Exception {
        driver = new AppDriver(MainScreen.data("23.12,113.32,2016-05-01 12:00:00", ""));
        MainFunctionActivity main = MainScreen.open(driver);
        main.findViewById(R.id.antitheft_position).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.antitheft_positoin_page).getVisibility());
        // Both values arrive after the screen opens, so the test polls until the voltage reads
        // 12.34V and the address begins with the province and city.
        MainScreen.until(driver, () -> text(main, R.id.text_car_voltage).equals("12.34V")
                && text(main, R.id.text_car_specific_position).startsWith("广东省广州市"));
        // stalled with the front-left door open (MainScreen.data's car report)
        assertEquals(main.getString(R.string.mycar), text(main, R.id.state_text));
        assertEquals(main.getString(R.string.device_state_stalled), text(main, R.id.text_device_state));
        assertEquals(main.getString(R.string.car_condition_unsafe), text(main, R.id.text_car_contion_station));
        assertEquals("2016-05-01 12:00:00", text(main, R.id.text_position_time));

        main.findViewById(R.id.btn_car_contion).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CarContionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainScreen.IMEI, next.getStringExtra("IMEI"));
        // The voltage extra is passed without its unit.
        assertEquals("12.34", next.getStringExtra("value"));
    }

    private static String text(MainFunctionActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
