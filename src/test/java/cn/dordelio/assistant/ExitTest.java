/*
 * Checks that the exit row on the settings screen finishes both the home and settings screens only
 * after about half a second, and then asks the JVM to exit with status 0. The test reaches
 * settings through the home page's refresh view and installs a SecurityManager that records the
 * exit status and refuses the exit. tearDown removes that manager before closing the driver.
 */
package cn.dordelio.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.dordelio.assistant.ui.activity.HomePageActivity;
import cn.dordelio.assistant.ui.activity.SystemSetUpActivity;

import java.security.Permission;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    /**
     * Assigned inside the test so that tearDown can close it.
     */
    private AppDriver driver;

    @After
    public void tearDown() {
        // The manager refuses every System.exit, so it is removed first; otherwise it would keep
        // refusing exits in whatever runs afterwards.
        System.setSecurityManager(null);
        driver.close();
    }

    @Test
    public void exitRowFinishesEveryScreenAfterHalfASecond() throws Exception {
        driver = new AppDriver("{\"devices\":{}}");
        driver.launch();
        HomePageActivity home = driver.waitFor(HomePageActivity.class, 12000);
        home.findViewById(R.id.refresh).performClick();
        SystemSetUpActivity settings = driver.waitFor(SystemSetUpActivity.class, 1000);
        // exitApp ends with System.exit(0): here it is refused (a SecurityException, which exitApp
        // catches and logs) so that the test's JVM lives on and can see what came before it
        int[] exitStatus = {-1};
        // checkPermission is overridden empty so that every other permission check passes, and
        // only checkExit refuses.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });

        settings.findViewById(R.id.exit_software).performClick();
        driver.pass(400);
        // Neither screen is finishing at 400 ms, and both are at 600 ms, so the delay is placed
        // between those two times.
        assertFalse(home.isFinishing() || settings.isFinishing());
        driver.pass(200);
        assertTrue(home.isFinishing() && settings.isFinishing());
        assertNull(driver.top());
        assertEquals(0, exitStatus[0]);
    }
}
