/*
 * Opens the car condition screen, then empties the fake server's device list and waits until the
 * screen is finishing and the unbind-success toast has been shown. The driver is a field so the
 * After method can close it even when the test fails.
 */
package cn.dordelio.assistant.ui.activity;

import static org.junit.Assert.assertEquals;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarConditionUnbindTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void anUnbindOfItsCarClosesTheScreen() throws Exception {
        driver = new AppDriver(MainScreen.data("", ""));
        CarContionActivity car = MainScreen.condition(driver);
        // the server no longer knows the car: the app takes it as unbound
        driver.write("{\"devices\":{}}");
        MainScreen.until(driver, car::isFinishing);
        assertEquals(car.getString(R.string.unbind_success), ShadowToast.getTextOfLatestToast());
    }
}
