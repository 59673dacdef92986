/*
 * Launches the app with a server holding no devices and checks three things: the launcher opens
 * WelcomeActivity, the home page follows within twelve seconds, and its list still has at least
 * one row. The screen text is printed for inspection.
 */
package cn.dordelio.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import cn.dordelio.assistant.ui.activity.HomePageActivity;
import cn.dordelio.assistant.ui.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void startsFromTheLauncherAndReachesTheHomePage() throws Exception {
        driver = new AppDriver("{\"devices\":{}}");
        assertTrue(driver.launch() instanceof WelcomeActivity);
        HomePageActivity home = driver.waitFor(HomePageActivity.class, 12000);
        ListView list = home.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter().getCount() > 0);
        System.out.println(driver.screenText());
    }
}
