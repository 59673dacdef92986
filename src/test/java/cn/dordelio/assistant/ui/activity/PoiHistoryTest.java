/*
 * Checks the search history on the search screen. Two picks stored through PoiDao before launch
 * are listed newest first, between an empty first row and an empty last row. Picking one returns
 * to the main screen with its name and marker. The last row clears the whole history, both in the
 * list and in the database.
 */
package cn.dordelio.assistant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.R;
import cn.dordelio.assistant.ui.database.PoiDao;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PoiHistoryTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void pastPicksAreListedAndPickedAgainAndTheLastRowClearsThem() throws Exception {
        PoiDao dao = new PoiDao(RuntimeEnvironment.getApplication());
        dao.insertSearchHistory(new PoiItem("GZ0007", new LatLonPoint(23.1065, 113.3245), "广州塔", "阅江西路222号"));
        dao.insertSearchHistory(new PoiItem("GZ0008", new LatLonPoint(23.119, 113.325), "花城广场", "花城大道"));
        driver = new AppDriver(MainScreen.data("", ""));
        MainFunctionActivity main = MainScreen.open(driver);
        main.findViewById(R.id.navi_search).performClick();
        PoiSerachActivity search = driver.waitFor(PoiSerachActivity.class, 2000);
        // The history is read after a typed query has been cleared with iv_clear.
        search.searchEditText.setText("花城");
        driver.pass(500);
        search.findViewById(R.id.iv_clear).performClick();
        ListView history = search.findViewById(R.id.poi_search_history);
        // The first and last rows have no result_address view, hence the empty strings. 花城广场 was
        // inserted last and comes first.
        assertEquals(Arrays.asList("", "花城广场", "广州塔", ""), SearchScreens.column(history, R.id.result_address));
        // Row 2 is 广州塔; its stored latitude 23.1065 must reach the search marker.
        history.performItemClick(history.getChildAt(2), 2, 2);
        assertSame(main, driver.waitFor(MainFunctionActivity.class, 2000));
        assertEquals("广州塔", main.naviSearchText.getText().toString());
        assertEquals(23.1065, main.searchMarker.getPosition().latitude, 1e-6);

        main.findViewById(R.id.navi_search).performClick();
        history = driver.waitFor(PoiSerachActivity.class, 2000).findViewById(R.id.poi_search_history);
        // A fresh search screen lists the same four rows, so the earlier re-pick added no
        // duplicate.
        assertEquals(4, SearchScreens.column(history, R.id.result_address).size());
        // Row 3, the last, clears the history: one row stays in the list and the DAO returns
        // nothing.
        history.performItemClick(history.getChildAt(3), 3, 3);
        assertEquals(1, SearchScreens.column(history, R.id.result_address).size());
        assertTrue(dao.getSearchHistory().isEmpty());
    }
}
