/*
 * Checks two ways the remote video can fail on the car page: no playable URL arrives within two
 * minutes of opening, or baidu_play_url carries a failure code. Both cases must show the
 * transition view with the progress bar gone and the matching failure text. After the timeout, the
 * server's video must also be closed again. The second round first taps view_transition to get
 * back to the default video layout, then opens the video again.
 */
package cn.dordelio.assistant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainVideoFailureTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void noUrlInTwoMinutesOrAFailureCodeShowsTheFailedLayout() throws Exception {
        driver = new AppDriver(MainScreen.data("", ""));
        MainFunctionActivity main = MainScreen.open(driver);
        main.findViewById(R.id.antitheft_position).performClick();
        main.findViewById(R.id.img_video_control).performClick();
        MainScreen.until(driver, () -> driver.server.isVideoOpen(MainScreen.IMEI));
        // Runs the main looper two minutes ahead at once, so the open timeout fires without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertFailed(main, R.string.play_remote_video_open_timeout);
        MainScreen.until(driver, () -> !driver.server.isVideoOpen(MainScreen.IMEI));

        main.findViewById(R.id.view_transition).performClick();
        MainScreen.until(driver, () -> main.findViewById(R.id.default_remote_video_layout).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.img_video_control).performClick();
        MainScreen.until(driver, () -> driver.server.isVideoOpen(MainScreen.IMEI));
        // Rewrites the server data so that the car reports "3,,4100" as its play URL, which the
        // page must treat as a failure.
        driver.write(MainScreen.data("", "3,,4100"));
        MainScreen.until(driver, () -> main.findViewById(R.id.pro_bar).getVisibility() == View.GONE);
        assertFailed(main, R.string.play_remote_video_failed);
    }

    /**
     * Shared checks for the failed layout: transition view shown, progress bar gone, and the given
     * text resource in transition_info.
     */
    private static void assertFailed(MainFunctionActivity main, int text) {
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_transition).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.pro_bar).getVisibility());
        assertEquals(main.getString(text), ((TextView) main.findViewById(R.id.transition_info)).getText().toString());
    }
}
