package cn.dordelio.assistant;

import cn.dordelio.assistant.ui.activity.HomePageActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the app from its launcher under Robolectric against the server
 * stand-in, with the devices of the data file named by -Ddevices (a sample device bound to this
 * phone by default), and prints what each screen it reaches shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static final String SAMPLE = "{\"devices\":{\"860000000000001\":{\"gps_data\":\"23.12,113.32,2016-05-01 12:00:00\","
            + "\"carinfo_content\":\"000000000000000000000000000100000492,2016-05-01 12:00:00\",\"connect_state\":\"true\"}},"
            + "\"bindings\":{\"" + PhoneShadow.PHONE_IMEI + "\":[\"860000000000001\"]}}";

    @Test
    public void run() throws Exception {
        String devices = System.getProperty("devices");
        AppDriver driver = new AppDriver(devices == null ? SAMPLE : new String(Files.readAllBytes(Paths.get(devices)), "UTF-8"));
        try {
            driver.launch();
            print(driver);
            driver.waitFor(HomePageActivity.class, 12000);
            driver.pass(8000);
            print(driver);
        } finally {
            driver.close();
        }
    }

    private static void print(AppDriver driver) {
        System.out.println("[" + driver.top().getClass().getSimpleName() + "] " + driver.screenText());
    }
}
