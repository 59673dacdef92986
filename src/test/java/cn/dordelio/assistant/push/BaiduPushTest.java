/*
 * Runs the app to the home page and checks the push service built on the Baidu push library. The
 * service must be running, the library's saved user and channel ids must match the app's stored
 * ids, and the channel id must be among the library's tags. A broadcast message is routed to an
 * alert dialog on the home page. Stopping clears api_key from the library's preferences, and
 * resuming afterwards logs that the service is not bound.
 */
package cn.dordelio.assistant.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.service.PushService;
import cn.dordelio.assistant.service.PushServiceUtil;
import cn.dordelio.assistant.ui.activity.HomePageActivity;
import cn.dordelio.assistant.utils.SharedPreferencesHelper;

import com.baidu.android.pushservice.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BaiduPushTest {

    @Test
    public void theServiceBindsStoresTheIdsRoutesMessagesAndStopsAndResumes() throws Exception {
        AppDriver driver = new AppDriver(GetuiMessageTest.DATA);
        try {
            driver.launch();
            HomePageActivity home = driver.waitFor(HomePageActivity.class, 12000);
            // Three seconds give the service time to bind and store the ids before they are read.
            driver.pass(3000);
            // Reads the preferences file that the push library writes, to compare it with what the
            // app stored.
            SharedPreferences baidu = RuntimeEnvironment.getApplication()
                    .getSharedPreferences("com.baidu.android.pushservice.PushManager", Context.MODE_PRIVATE);
            PushService service = PushServiceUtil.getInstance().getService();
            assertTrue(service.isRunning());
            assertEquals(baidu.getString("user_id", null), SharedPreferencesHelper.getString("userid"));
            String channel = baidu.getString("channel_id", null);
            assertEquals(channel, SharedPreferencesHelper.getString("channelid"));
            assertTrue(baidu.getStringSet("tags", null).contains(channel));

            Intent message = new Intent(PushMessageReceiver.ACTION_MESSAGE);
            // setPackage restricts delivery to receivers in the app's own package.
            message.setPackage(RuntimeEnvironment.getApplication().getPackageName());
            message.putExtra("message", GetuiMessageTest.LOW_VOLTAGE);
            RuntimeEnvironment.getApplication().sendBroadcast(message);
            driver.pass(500);
            // The dialog's owner is the home activity, so the message is shown on the screen in
            // front.
            assertEquals(home, ShadowAlertDialog.getLatestAlertDialog().getOwnerActivity());

            service.stop();
            driver.pass(500);
            assertFalse(baidu.contains("api_key"));
            service.resume();
            driver.pass(500);
            // After stop, resume finds no binding and logs that line under the BaiduPushManager
            // tag.
            assertTrue(ShadowLog.getLogsForTag("BaiduPushManager").stream()
                    .anyMatch(l -> l.msg.equals("resumeWork while not bound")));
        } finally {
            driver.close();
        }
    }
}
