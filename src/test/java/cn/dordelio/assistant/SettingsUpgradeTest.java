/*
 * Walks the settings screen's version check through three cases. No network gives only a toast. A
 * server without a version entry answers with a latest-version dialog and a new row text. A server
 * with versionCode 2 offers the download on settings, and again on the home page once settings
 * closes. The driver, server and settings rows are shared across the cases, so each case starts
 * from the state the one before left, such as the count of type-10 commands.
 */
package cn.dordelio.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import cn.dordelio.assistant.ui.activity.HomePageActivity;
import cn.dordelio.assistant.ui.activity.SystemSetUpActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsUpgradeTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void settingsIconOpensTheSettingsWhoseCheckAnswersFromTheServer() throws Exception {
        UpgradePush.installBrowser();
        driver = new AppDriver("{\"devices\":{}}");
        driver.launch();
        HomePageActivity home = driver.waitFor(HomePageActivity.class, 12000);
        // one screen for a double tap; a later tap opens it again
        home.findViewById(R.id.refresh).performClick();
        home.findViewById(R.id.refresh).performClick();
        assertEquals(SystemSetUpActivity.class.getName(), started().getComponent().getClassName());
        assertNull(started());
        // After 600 ms of wall time, a third click starts the screen again, and waitFor then finds
        // it.
        Thread.sleep(600);
        home.findViewById(R.id.refresh).performClick();
        SystemSetUpActivity settings = driver.waitFor(SystemSetUpActivity.class, 1000);
        // The expected text lists the screen's texts in order joined by " | "; the row at position
        // 0 is the check clicked below.
        assertTrue(driver.screenText(), driver.screenText().contains("版本号：V1.0 | 检查更新 | 当前版本 | 消息通知 | 功能介绍 | 评价"));
        ListView rows = settings.findViewById(R.id.system_set_up_list_view);

        // offline: a toast only
        ConnectivityManager connectivity = settings.getSystemService(ConnectivityManager.class);
        // The real network info is kept so that it can be restored after the offline case.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals(settings.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // no "version" on the server: its pushed answer ends the check
        shadowOf(connectivity).setActiveNetworkInfo(network);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        driver.pass(300);
        // Two type-10 commands: the one the home page sent at start and this check; the offline
        // click sent none.
        assertEquals(2, driver.server.commands().stream().filter(c -> c.getIntValue("type") == 10).count());
        // Exactly one dialog is showing, so the check's answer does not stack a second dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.upgrade_hint), title(hint));
        assertEquals("当前已是最新版本", ((TextView) hint.findViewById(R.id.dialog_message)).getText().toString());
        hint.findViewById(R.id.dialog_positive_button).performClick();
        // Dismissing the hint leaves the check row reading "已是最新版本".
        assertTrue(driver.screenText(), driver.screenText().contains("检查更新 | 已是最新版本"));

        // a newer version on the server: offered here, and to the home page once this screen closes
        driver.write("{\"devices\":{},\"version\":{\"versionCode\":2,\"versionName\":\"2.0\","
                + "\"name\":\"车载助手\",\"size\":\"5M\",\"description\":\"修复问题\","
                + "\"url\":\"http://127.0.0.1/app-2.0.apk\"}}");
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        driver.pass(300);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The settings title puts "V" and the versionName between name and size, unlike the home
        // page's form.
        assertEquals("车载助手V2.0(5M)", title(offer));
        assertEquals("修复问题", ((TextView) offer.findViewById(R.id.dialog_message)).getText().toString());
        offer.findViewById(R.id.dialog_positive_button).performClick();
        Intent opened = started();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/app-2.0.apk", opened.getDataString());
        // Closing settings lets the home page show its own offer within the 1700 ms that follow.
        driver.back();
        driver.pass(1700);
        Dialog later = ShadowDialog.getLatestDialog();
        assertEquals("车载助手(5M)!", title(later));
        // The negative button closes the dialog and starts no activity.
        later.findViewById(R.id.dialog_negative_button).performClick();
        assertFalse(later.isShowing());
        assertNull(started());
        // and every message was handled without a fault
        assertTrue(ShadowLog.getLogsForTag("PushModel").stream().noneMatch(l -> l.msg.contains("Exception")));
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
    }
}
