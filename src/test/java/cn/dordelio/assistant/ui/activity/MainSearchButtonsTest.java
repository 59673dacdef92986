/*
 * Checks two links on the main screen. The search box opens PoiSerachActivity, and going back
 * returns to the same MainFunctionActivity instance. The favourites layout then opens
 * FavoritesActivity.
 */
package cn.dordelio.assistant.ui.activity;

import static org.junit.Assert.assertSame;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainSearchButtonsTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void theSearchBoxAndTheFavouritesButtonOpenTheirScreens() throws Exception {
        driver = new AppDriver(MainScreen.data("", ""));
        MainFunctionActivity main = MainScreen.open(driver);
        main.findViewById(R.id.navi_search).performClick();
        driver.waitFor(PoiSerachActivity.class, 2000);
        driver.back();
        // assertSame proves that back returned to the existing car page rather than a newly
        // created one.
        assertSame(main, driver.waitFor(MainFunctionActivity.class, 2000));
        main.findViewById(R.id.favorites_layout).performClick();
        driver.waitFor(FavoritesActivity.class, 2000);
    }
}
