/*
 * Checks that picking the first result of a 四季 search returns to the same main screen. The place's
 * name must show in the search box and the marker must sit at its coordinates. The pick must also
 * be stored as the only entry in PoiDao's history, where address holds the place name and
 * addressname the street.
 */
package cn.dordelio.assistant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.ui.database.PoiDao;
import cn.dordelio.assistant.ui.entity.PoiBean;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoiPickTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void aPickedResultIsKeptInTheHistoryAndMarkedOnTheMainScreen() throws Exception {
        SearchScreens.phoneAt(23.12, 113.32);
        driver = new AppDriver(MainScreen.data("", ""));
        MainFunctionActivity main = MainScreen.open(driver);
        SearchScreens.searchAndPickFirst(driver, main, "四季");
        assertSame(main, driver.waitFor(MainFunctionActivity.class, 2000));
        assertEquals("广州四季酒店", main.naviSearchText.getText().toString());
        // Marker coordinates are compared within 1e-6 degrees.
        assertEquals(23.1192, main.searchMarker.getPosition().latitude, 1e-6);
        assertEquals(113.3203, main.searchMarker.getPosition().longitude, 1e-6);

        List<PoiBean> history = new PoiDao(main).getSearchHistory();
        assertEquals(1, history.size());
        assertEquals("GZ0004", history.get(0).getPoi_id());
        assertEquals("广州四季酒店", history.get(0).getAddress());
        assertEquals("珠江西路5号", history.get(0).getAddressname());
    }
}
