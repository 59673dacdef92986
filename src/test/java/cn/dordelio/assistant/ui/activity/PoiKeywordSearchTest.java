/*
 * Checks keyword search with the phone placed at 39.91, 116.40 by phoneAt. Typing 酒店 lists three
 * places with their addresses. An empty query sent with the search key toasts
 * navigation_search_input_no_content and leaves the list empty. With no active network, the search
 * button toasts no_network.
 */
package cn.dordelio.assistant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PoiKeywordSearchTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void typingListsThePlacesOfThePhonesCityAndTheSearchKeyChecksQueryAndNetwork() throws Exception {
        SearchScreens.phoneAt(39.91, 116.40);
        driver = new AppDriver(MainScreen.data("", ""));
        MainScreen.open(driver).findViewById(R.id.navi_search).performClick();
        PoiSerachActivity search = driver.waitFor(PoiSerachActivity.class, 2000);
        search.searchEditText.setText("酒店");
        driver.pass(500);
        ListView results = search.findViewById(R.id.poi_search_list);
        // result_address shows the place names and result_name the street addresses, as the two
        // expected lists show.
        assertEquals(Arrays.asList("王府井希尔顿酒店", "如家酒店(北京前门店)", "北京饭店"),
                SearchScreens.column(results, R.id.result_address));
        assertEquals(Arrays.asList("王府井东街8号", "前门东大街20号", "东长安街33号"),
                SearchScreens.column(results, R.id.result_name));

        search.searchEditText.setText("");
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.navigation_search_input_no_content), ShadowToast.getTextOfLatestToast());
        // The earlier results must be gone once the empty query is rejected.
        assertEquals(0, results.getAdapter().getCount());

        // A null active network info takes the phone offline before the next search.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        search.searchEditText.setText("饭店");
        search.findViewById(R.id.poi_search).performClick();
        assertEquals(search.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
    }
}
