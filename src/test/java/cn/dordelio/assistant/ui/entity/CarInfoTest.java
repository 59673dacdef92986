package cn.dordelio.assistant.ui.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.dordelio.assistant.device.CarConditionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The car-state frame: bytes 0-3, 4 doors, 5 hood, 6-10 windows FL FR RL RR top, 11 lock, 12 headlight, 13 state, 14-17 volts/100. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarInfoTest {

    private static CarInfo decode(String hex) {
        CarInfo info = new CarInfo();
        info.analyzeData(CarConditionModel.getInstance().hexStringToBytes(hex));
        return info;
    }

    /** doors FL FR RL RR trunk, door summary, hood, windows FL FR RL RR top, window summary, lock, headlight, state, voltage */
    private static String fields(CarInfo c) {
        return "" + c.getFrontLeftGateState() + c.getFrontRightGateState() + c.getRearLeftGateState() + c.getRearRightGateState()
                + c.getTrunkState() + " " + c.getCarGateState() + " " + c.getHoodState() + " " + c.getFrontLeftWindowState()
                + c.getFrontRightWindowState() + c.getRearLeftWindowState() + c.getRearRightWindowState() + c.getTopWindowState()
                + " " + c.getCarWindowState() + " " + c.getCarLockState() + c.getHeadLightState() + " " + c.getDeviceState()
                + " " + c.getVoltageValue();
    }

    @Test
    public void decodesTheFrame() {
        // door bits 1 FR, 3 RR, 5 trunk; lower-case hex; unsigned big-endian voltage 0x0001FFFF
        assertEquals("01011 1 1 10001 1 01 1 1310.71",
                fields(decode("000000002a01010000000100010100" + "01ffff")));
        // a negative door byte: doors and trunk unknown, the rest still read; a state other than 01 is 00 (started)
        assertEquals("22222 2 0 00100 1 10 0 12.34", fields(decode("00000000800000000100000100020000" + "04D2")));
        // a frame too short for the voltage keeps what came before it
        assertEquals("10000 1 0 00000 0 00 1 null", fields(decode("0000000001000000000000000001")));
    }

    @Test
    public void aReportNeedsItsDateAfterAComma() {
        CarConditionModel model = CarConditionModel.getInstance();
        model.analyzeMessage("860000000000009", "0000000001000000000000000000000004D2");
        assertNull(model.getCarInfo("860000000000009"));
        model.analyzeMessage("860000000000009", "0000000001000000000000000000000004D2,2016-5-1 8:00:00");
        assertEquals("2016-05-01 08:00:00", model.getCarInfo("860000000000009").getUpdateTime());
    }

    @Test
    public void onlyAStoppedCarWithSomethingOpenIsUnsafe() {
        assertFalse("stopped, lock open", decode("000000000000000000000001000100000000").isDeviceSafe());
        assertFalse("stopped, sunroof open", decode("000000000000000000000100000100000000").isDeviceSafe());
        assertTrue("started, door open", decode("000000000100000000000000000000000000").isDeviceSafe());
        assertTrue("stopped, only the hood open", decode("000000000001000000000000000100000000").isDeviceSafe());
        assertTrue("stopped, doors unknown", decode("000000008000000000000000000100000000").isDeviceSafe());
        assertTrue("no report yet", new CarInfo().isDeviceSafe());
    }
}
