package cn.dordelio.assistant.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.R;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's GPS fix, what the rows of a list show, and a search picked from the main screen, for
 * the search and favourites screens.
 */
final class SearchScreens {
    private SearchScreens() {
    }

    static void phoneAt(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The text of the given view in each row the list shows ("" where the row has none). */
    static List<String> column(ListView list, int viewId) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(viewId);
            texts.add(view == null ? "" : view.getText().toString());
        }
        return texts;
    }

    /** From the main screen: searches for the keyword and picks the first result. */
    static void searchAndPickFirst(AppDriver driver, MainFunctionActivity main, String keyword) {
        main.findViewById(R.id.navi_search).performClick();
        PoiSerachActivity search = driver.waitFor(PoiSerachActivity.class, 2000);
        search.searchEditText.setText(keyword);
        driver.pass(500);
        ListView results = search.findViewById(R.id.poi_search_list);
        column(results, R.id.result_address);
        results.performItemClick(results.getChildAt(0), 0, 0);
    }
}
