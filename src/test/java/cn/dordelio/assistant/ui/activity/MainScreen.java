package cn.dordelio.assistant.ui.activity;

import android.widget.ListView;
import android.widget.TextView;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.PhoneShadow;
import cn.dordelio.assistant.R;
import cn.dordelio.assistant.ui.entity.DeviceInfo;

import java.util.function.BooleanSupplier;

/**
 * The way to the main screen, as a user goes: the launcher, the home page, a tap on the car's card.
 */
final class MainScreen {
    static final String IMEI = "860000000000001";

    private MainScreen() {
    }

    /** One car bound to this phone, reporting the given gps_data and baidu_play_url. */
    static String data(String gps, String playUrl) {
        return "{\"devices\":{\"" + IMEI + "\":{\"gps_data\":\"" + gps + "\","
                + "\"carinfo_content\":\"0000000001000000000000000001000004D2,2016-05-01 12:00:00\","
                + "\"connect_state\":\"true\",\"baidu_play_url\":\"" + playUrl + "\"}},"
                + "\"bindings\":{\"" + PhoneShadow.PHONE_IMEI + "\":[\"" + IMEI + "\"]}}";
    }

    static MainFunctionActivity open(AppDriver driver) {
        driver.launch();
        HomePageActivity home = driver.waitFor(HomePageActivity.class, 12000);
        ListView list = home.findViewById(R.id.recycler_view);
        for (int t = 0; t < 100; t++) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (IMEI.equals(((DeviceInfo) list.getAdapter().getItem(i)).getIMEI())) {
                    list.performItemClick(null, i, i);
                    return driver.waitFor(MainFunctionActivity.class, 2000);
                }
            }
            driver.pass(100);
        }
        throw new AssertionError("no card for " + IMEI);
    }

    /** From the app's start to the car page's condition button, once the page shows the voltage. */
    static CarContionActivity condition(AppDriver driver) {
        MainFunctionActivity main = open(driver);
        main.findViewById(R.id.antitheft_position).performClick();
        until(driver, () -> ((TextView) main.findViewById(R.id.text_car_voltage)).getText().length() > 0);
        main.findViewById(R.id.btn_car_contion).performClick();
        return driver.waitFor(CarContionActivity.class, 2000);
    }

    /** Lets time pass until the condition holds (the car poll runs every 5 s of real time), or fails. */
    static void until(AppDriver driver, BooleanSupplier condition) {
        for (int t = 0; t < 1500 && !condition.getAsBoolean(); t++) {
            driver.pass(100);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }
}
