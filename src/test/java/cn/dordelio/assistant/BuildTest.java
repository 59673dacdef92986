/*
 * Checks the packaged manifest and resources without starting any screen: the application class is
 * CarAssistantApplication, the launcher intent names WelcomeActivity, and the splash layout
 * inflates with a null parent.
 */
package cn.dordelio.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import cn.dordelio.assistant.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void manifestNamesTheAppAndTheLauncherAndTheSplashInflates() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(CarAssistantApplication.class.getName(),
                app.getPackageManager().getApplicationInfo(app.getPackageName(), 0).className);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getLaunchIntentForPackage returns null when no launcher activity is declared, so a
        // missing entry fails here with a NullPointerException.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        assertNotNull(LayoutInflater.from(app).inflate(R.layout.activity_start_app, null));
    }
}
