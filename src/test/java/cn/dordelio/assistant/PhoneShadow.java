package cn.dordelio.assistant;

import android.telephony.TelephonyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

/** The test host's phone has an IMEI, as a phone does, from before the app starts. */
@Implements(TelephonyManager.class)
public class PhoneShadow extends ShadowTelephonyManager {
    public static final String PHONE_IMEI = "351234567890123";

    @Implementation
    @Override
    protected String getDeviceId() {
        setDeviceId(PHONE_IMEI);
        return super.getDeviceId(); // still needs READ_PHONE_STATE, which the manifest asks for
    }
}
