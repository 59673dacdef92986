/*
 * Opens the car condition screen for a car with a GPS fix and checks four behaviours in turn.
 * First, the grid and texts show the car's report. Second, the time-out warning appears between
 * 115 and 121 seconds. Third, the refresh icon hides the warning and sends a type 1 query for the
 * car. Fourth, an unreadable report switches the screen to the no-state view until a readable one
 * is written back. The grid and text helpers turn the screen into strings, so one comparison
 * covers every cell.
 */
package cn.dordelio.assistant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.R;
import cn.dordelio.assistant.ui.entity.CarItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CarConditionScreenTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void showsTheCarWarnsAfterTwoMinutesAndRefreshes() throws Exception {
        driver = new AppDriver(MainScreen.data("23.12,113.32,2016-05-01 12:00:00", ""));
        CarContionActivity car = MainScreen.condition(driver);
        // stopped with the front-left door open, 12.34 V (MainScreen.data's car report)
        MainScreen.until(driver, () -> grid(car).equals("车门1 车窗0 天窗0 车锁0 车灯0 后备箱0 电压：12.34 V0 "));
        assertEquals(car.getString(R.string.car_condition_unsafe), text(car, R.id.car_safe_station));
        assertEquals(car.getString(R.string.door_fl_unlock), text(car, R.id.detail_unsafe));
        assertEquals(View.VISIBLE, car.findViewById(R.id.operate_message).getVisibility());
        assertEquals(car.getString(R.string.mycar), text(car, R.id.text_top_title));
        assertEquals("更新时间 :  2016-05-01 12:00:00", text(car, R.id.tv_update_time));

        View warning = car.findViewById(R.id.rl_time_out_state_warn);
        // After 115 seconds the warning is still hidden and six seconds later it shows, which puts
        // the time-out inside that window.
        driver.pass(115000);
        assertEquals(View.GONE, warning.getVisibility());
        driver.pass(6000);
        assertEquals(View.VISIBLE, warning.getVisibility());

        // the time-out stopped the query poll: the refresh icon alone asks the car now
        driver.pass(2000);
        // The command count is taken first, so the query sent by the refresh is the one found at
        // index before.
        int before = driver.server.commands().size();
        car.findViewById(R.id.refresh).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(View.GONE, warning.getVisibility());
        MainScreen.until(driver, () -> driver.server.commands().size() > before);
        assertEquals(1, driver.server.commands().get(before).getIntValue("type"));
        assertEquals(MainScreen.IMEI, driver.server.commands().get(before).getString("imei"));
        driver.pass(3000);
        assertFalse(loading.isShowing());

        // a report the car's state cannot be read from shows "no state", until a readable one
        String data = MainScreen.data("23.12,113.32,2016-05-01 12:00:00", "");
        View noState = car.findViewById(R.id.imageview_nostate);
        // replace changes only the car report field, and the GPS fix in data stays as it is.
        driver.write(data.replace("0000000001000000000000000001000004D2,", "0000,"));
        MainScreen.until(driver, () -> noState.getVisibility() == View.VISIBLE);
        assertEquals(car.getString(R.string.nostate), text(car, R.id.textview_nostate));
        driver.write(data);
        MainScreen.until(driver, () -> noState.getVisibility() == View.GONE);
        assertEquals("", text(car, R.id.textview_nostate));
    }

    private static String grid(CarContionActivity car) {
        StringBuilder out = new StringBuilder();
        GridView grid = car.findViewById(R.id.gridview);
        // Walks every cell in adapter order, so the expected string also fixes the order of the
        // cells.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            CarItem item = (CarItem) grid.getAdapter().getItem(i);
            out.append(item.getIconName()).append(item.getValues()).append(item.getState()).append(' ');
        }
        return out.toString();
    }

    private static String text(CarContionActivity car, int id) {
        return ((TextView) car.findViewById(id)).getText().toString();
    }
}
