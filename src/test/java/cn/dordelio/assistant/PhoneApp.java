package cn.dordelio.assistant;

import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

/**
 * The test host's phone: it has an IMEI before the app starts, as a phone does; the app itself is
 * CarAssistantApplication, run as written.
 */
public class PhoneApp extends CarAssistantApplication {
    public static final String PHONE_IMEI = "351234567890123";

    @Override
    public void onCreate() {
        shadowOf(getSystemService(TelephonyManager.class)).setDeviceId(PHONE_IMEI);
        super.onCreate();
    }
}
