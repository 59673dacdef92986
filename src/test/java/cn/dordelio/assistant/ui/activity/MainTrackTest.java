/*
 * Opens the travel track page from the main screen and checks three things. The page replaces the
 * navigation page, it loads no URL on its own, and its progress bar follows the web view's loading
 * progress as reported through the WebChromeClient.
 */
package cn.dordelio.assistant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTrackTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void theTrackPageBarFollowsItsWebViewsLoading() throws Exception {
        driver = new AppDriver(MainScreen.data("", ""));
        MainFunctionActivity main = MainScreen.open(driver);
        main.findViewById(R.id.travel_track).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.travel_track_page).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.nav_location_page).getVisibility());
        WebView web = main.findViewById(R.id.track_web_view);
        // Showing the page alone must not have started a load in the web view.
        assertNull(shadowOf(web).getLastLoadedUrl());
        View bar = main.findViewById(R.id.track_progress_bar);
        // Progress 40 keeps the bar visible; at 100 the bar must be gone.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
