/*
 * Checks the category grid of the search screen, with the phone placed by SearchScreens.phoneAt.
 * Tapping the fifth grid icon opens PoiConditionSerachActivity titled 加油站, which lists two
 * stations with their distances. Picking one returns to the same main screen with the station's
 * name in the search box.
 */
package cn.dordelio.assistant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.R;

import com.amap.api.services.core.PoiItem;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoiCategorySearchTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void aGridIconListsThatKindOfPlaceWithin5KmWithDistancesAndAPickGoesToTheMainScreen() throws Exception {
        SearchScreens.phoneAt(23.12, 113.32);
        driver = new AppDriver(MainScreen.data("", ""));
        MainFunctionActivity main = MainScreen.open(driver);
        main.findViewById(R.id.navi_search).performClick();
        PoiSerachActivity search = driver.waitFor(PoiSerachActivity.class, 2000);
        ListView history = search.findViewById(R.id.poi_search_history);
        // Calling column only to lay out the history list builds its rows; the first row holds the
        // poi_search_surround grid.
        SearchScreens.column(history, R.id.result_address);
        GridView grid = history.getChildAt(0).findViewById(R.id.poi_search_surround);
        // Position 4 is the fifth icon, which the title check below shows to be 加油站.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        PoiConditionSerachActivity category = driver.waitFor(PoiConditionSerachActivity.class, 2000);
        // Gives the category search 500 ms before the title and results are read.
        driver.pass(500);
        assertEquals("加油站", ((TextView) category.findViewById(R.id.text_top_title)).getText().toString());
        ListView results = category.findViewById(R.id.poi_condition_search_list);
        assertEquals(Arrays.asList("中国石化(黄埔大道加油站)", "中国石油(广州大道加油站)"),
                SearchScreens.column(results, R.id.result_address));
        List<String> distances = SearchScreens.column(results, R.id.poi_distance);
        // Each shown distance, stripped of 米, must match its PoiItem's distance within 5 metres;
        // for example, a shown 1203 passes for a stored 1200.
        for (int i = 0; i < distances.size(); i++) {
            int shown = Integer.parseInt(distances.get(i).replace("米", ""));
            assertEquals(((PoiItem) results.getAdapter().getItem(i)).getDistance(), shown, 5);
        }
        // Row 1 is the second result, 中国石油(广州大道加油站), which must land in the main screen's search
        // box.
        results.performItemClick(results.getChildAt(1), 1, 1);
        assertSame(main, driver.waitFor(MainFunctionActivity.class, 2000));
        assertEquals("中国石油(广州大道加油站)", main.naviSearchText.getText().toString());
    }
}
