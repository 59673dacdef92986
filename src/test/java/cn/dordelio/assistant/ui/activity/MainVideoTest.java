/*
 * Checks the remote video path on the car page. Opening asks the server to open the video and
 * shows the loading text. The URL the device then reports is played. After three minutes the
 * player goes idle, the server's video is closed and the default video layout comes back.
 */
package cn.dordelio.assistant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainVideoTest {
    private static final String URL = "rtmp://127.0.0.1/live/860000000000001";
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void theUrlTheDeviceSendsPlaysUntilTheThreeMinuteLimitClosesIt() throws Exception {
        // Gives the shadow player a 600000 ms source for the URL. Ten minutes is longer than the
        // three-minute limit, so the limit, not the end of the media, must be what stops playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(600000, 0));
        driver = new AppDriver(MainScreen.data("", ""));
        MainFunctionActivity main = MainScreen.open(driver);
        main.findViewById(R.id.antitheft_position).performClick();
        main.findViewById(R.id.img_video_control).performClick();
        MainScreen.until(driver, () -> driver.server.isVideoOpen(MainScreen.IMEI));
        assertEquals(main.getString(R.string.play_remote_video_loading),
                ((TextView) main.findViewById(R.id.transition_info)).getText().toString());

        // A play URL of "0," followed by the address is what the page turns into playback.
        driver.write(MainScreen.data("", "0," + URL));
        MainScreen.until(driver, () -> main.playerStatus == PlayerState.PLAYER_PREPARED
                && main.findViewById(R.id.view_transition).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.default_remote_video_layout).getVisibility());

        // Three minutes of main-looper time reach the play limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(PlayerState.PLAYER_IDLE, main.playerStatus);
        MainScreen.until(driver, () -> !driver.server.isVideoOpen(MainScreen.IMEI));
        MainScreen.until(driver, () -> main.findViewById(R.id.default_remote_video_layout).getVisibility() == View.VISIBLE);
        // closingFlag must be false again once the close has finished.
        assertFalse(main.closingFlag);
    }
}
