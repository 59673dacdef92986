package cn.dordelio.assistant;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.dordelio.assistant.database.DeviceStore;
import cn.dordelio.assistant.ui.activity.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the home page lists the devices the server holds for this phone, and follows its changes. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    public static final String A = "860000000000001", B = "860000000000004";
    /** A car report: stalled, doors and windows shut (safe), 11.70 V. */
    public static final String STALLED = "000000000000000000000000000100000492";

    public static String report(String imei, String gps, String hex, String connected) {
        return "\"" + imei + "\":{\"gps_data\":\"" + gps + ",2016-05-01 12:00:00\",\"carinfo_content\":\"" + hex
                + ",2016-05-01 12:00:00\",\"connect_state\":\"" + connected + "\"}";
    }

    @Test
    public void listsNameCityStateAndConnectionAndFollowsBindsAndUnbinds() throws Exception {
        // A: stalled with its front left door open, in Guangzhou; B: bound, reporting nothing yet
        AppDriver driver = new AppDriver("{\"devices\":{" + report(A, "23.12,113.32", "000000000100000000000000000100000492", "true")
                + "},\"bindings\":{\"" + PhoneShadow.PHONE_IMEI + "\":[\"" + A + "\",\"" + B + "\"]}}");
        try {
            driver.launch();
            HomePageActivity home = driver.waitFor(HomePageActivity.class, 12000);
            AddDeviceTest.until(driver, () -> driver.screenText().contains("广州市"));
            assertTrue(driver.screenText(), driver.screenText().contains("已连接 | 我的车 | 车辆位置： | 广州市 | 车辆状态： | 熄火 | 不安全"));

            // the server drops A; B, started in Beijing, reports offline
            driver.write("{\"devices\":{" + report(B, "39.897,116.3975", "000000000000000000000000000000000492", "false") + "}}");
            AddDeviceTest.until(driver, () -> driver.screenText().contains("北京市"));
            String shown = driver.screenText();
            assertTrue(shown, shown.contains("未连接 | 我的车 | 车辆位置： | 北京市 | 车辆状态： | 启动"));
            assertFalse(shown, shown.contains("广州市"));
            DeviceStore devices = new DeviceStore(home);
            assertNull(devices.getDeviceByImei(A));
            assertNotNull(devices.getDeviceByImei(B));
        } finally {
            driver.close();
        }
    }
}
