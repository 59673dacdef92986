/*
 * Gives the phone a last known location, opens the main function screen and checks the map
 * favourite button. With nothing picked it asks for an address, and after a search pick it
 * collects the place once and refuses a second time. The favourites screen then lists that one
 * place, and tapping it returns to the same main screen with the place in the search box and the
 * marker on it. SearchScreens and MainScreen are helpers shared across these activity tests.
 */
package cn.dordelio.assistant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.ListView;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectFavouriteTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void aPlaceFoundBySearchIsCollectedOnceAndPickedFromTheFavourites() throws Exception {
        SearchScreens.phoneAt(23.12, 113.32);
        driver = new AppDriver(MainScreen.data("", ""));
        MainFunctionActivity main = MainScreen.open(driver);
        main.findViewById(R.id.map_favorites_layout).performClick();
        assertEquals(main.getString(R.string.no_select_address), ShadowToast.getTextOfLatestToast());

        SearchScreens.searchAndPickFirst(driver, main, "四季");
        assertSame(main, driver.waitFor(MainFunctionActivity.class, 2000));
        main.findViewById(R.id.map_favorites_layout).performClick();
        assertEquals(main.getString(R.string.collect_success), ShadowToast.getTextOfLatestToast());
        // A second click on the same place gives the collect_unsuccess toast, so the place is
        // stored only once.
        main.findViewById(R.id.map_favorites_layout).performClick();
        assertEquals(main.getString(R.string.collect_unsuccess), ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.favorites_layout).performClick();
        FavoritesActivity favorites = driver.waitFor(FavoritesActivity.class, 2000);
        MainScreen.until(driver, () -> !favorites.loading);
        ListView list = favorites.findViewById(R.id.favorites_list);
        assertEquals(Arrays.asList("广州四季酒店"), SearchScreens.column(list, R.id.tv_address));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertSame(main, driver.waitFor(MainFunctionActivity.class, 2000));
        assertEquals("广州四季酒店", main.naviSearchText.getText().toString());
        assertEquals(113.3203, main.searchMarker.getPosition().longitude, 1e-6);
    }
}
