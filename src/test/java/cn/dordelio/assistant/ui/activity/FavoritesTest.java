/*
 * Writes three rows straight into the favourites table of the search_history database before the
 * app starts, then opens the favourites screen from the main screen. It checks that the list shows
 * the rows in the reverse of their insertion order. In edit mode, checking the middle row and
 * pressing delete must leave the other two rows in the same order.
 */
package cn.dordelio.assistant.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.R;
import cn.dordelio.assistant.database.DatabaseHelper;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void listsTheFavouritesAndDeletesTheCheckedOnes() throws Exception {
        // The database is closed before the driver is built, so the app opens it with the rows
        // already written.
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication(), "search_history").getWritableDatabase();
        favourite(db, "GZ0007", "广州塔", 23.1065, 113.3245);
        favourite(db, "GZ0008", "花城广场", 23.119, 113.325);
        favourite(db, "GZ0009", "广东省博物馆", 23.1146, 113.3271);
        db.close();
        driver = new AppDriver(MainScreen.data("", ""));
        MainFunctionActivity main = MainScreen.open(driver);
        main.findViewById(R.id.favorites_layout).performClick();
        FavoritesActivity favorites = driver.waitFor(FavoritesActivity.class, 2000);
        MainScreen.until(driver, () -> !favorites.loading);
        ListView list = favorites.findViewById(R.id.favorites_list);
        assertEquals(Arrays.asList("广东省博物馆", "花城广场", "广州塔"), SearchScreens.column(list, R.id.tv_address));

        TextView edit = favorites.findViewById(R.id.tv_edit);
        // The edit label switching to the finish string shows that edit mode is on.
        edit.performClick();
        assertEquals(favorites.getString(R.string.fav_finsh), edit.getText().toString());
        // In edit mode, position 1 selects the middle row, 花城广场, which the delete button then
        // removes.
        list.performItemClick(list.getChildAt(1), 1, 1);
        favorites.findViewById(R.id.btn_delete).performClick();
        MainScreen.until(driver, () -> !favorites.loading);
        assertEquals(Arrays.asList("广东省博物馆", "广州塔"), SearchScreens.column(list, R.id.tv_address));
    }

    /**
     * Every row gets the same time, so the rows differ only in id, address and position.
     */
    private static void favourite(SQLiteDatabase db, String id, String address, double lat, double lon) {
        ContentValues row = new ContentValues();
        row.put("poi_id", id);
        row.put("address", address);
        row.put("latitude", lat);
        row.put("longitude", lon);
        row.put("time", "2016-05-01 12:00:00");
        db.insert("favorites", null, row);
    }
}
