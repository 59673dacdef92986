/*
 * Holds the latest status of one vehicle as small int codes: doors, trunk, hood, windows, lock,
 * indicator light, link state, plus battery voltage as text. analyzeData overwrites these fields
 * in place from a raw byte frame. The summary getters and isDeviceSafe then fold several fields
 * into one code, and per-field setters let other code write each value directly. Until a frame is
 * parsed, doors, windows, lock and light read 2, deviceState reads 3, trunk and hood read 0, and
 * the voltage string is null.
 */
package cn.dordelio.assistant.ui.entity;

import android.util.Log;

import cn.dordelio.assistant.utils.Logger;

public class CarInfo {
    private static final String TAG = "CarInfo";
    /**
     * Door fields start at 2, the same value analyzeData writes to all of them when byte 4 is
     * negative.
     */
    private int frontLeftGateState = 2;  // 左前门
    private int frontRightGateState = 2; // 右前门
    private int rearLeftGateState = 2;   // 左后门
    private int rearRightGateState = 2;  // 右后门
    /**
     * Has no initializer, so it reads 0 until parsed or set; analyzeData takes it from bit 5 of
     * byte 4.
     */
    private int trunkGateState;         // 后备箱
    /**
     * Receives byte 5 of the frame as a signed value, so bytes 0x80 to 0xFF arrive as negative
     * numbers.
     */
    private int hoodSate;               // 引擎盖
    //车窗状态
    private int frontLeftWindow = 2; //左前窗
    private int frontRightWindow = 2; //右前窗
    private int rearLeftWindow = 2; //左后窗
    private int rearRightWindow = 2; //右后窗
    private int topWindow = 2; //天窗
    //车锁
    private int carLock = 2;
    //车辆指示灯
    private int carHeadLight = 2;

    private boolean IntegerToBoolean(int i) {
        switch (i) {
            case 2:
                break;
            case 1:
                return true;
            case 0:
                return false;
        }
        return false;
    }

    private boolean byteToBoolean(byte b) {
        int temp = (byte) (b & 0b11111111);
        if (temp > 0)
            return true;
        return false;
    }

    private int analyzeConnectState(byte mByte) {//byte转int
        switch (mByte) {
            case (byte) (0x00):
                return 0;
            case (byte) (0x01):
                return 1;
        }
        return 0;
    }

    //获取byte二进制某一位的值,从右开始
    private int getBitFromByte(byte bt, int i) {
        // The shift on a signed byte is arithmetic, but masking with 1 keeps only the chosen bit.
        // For example, 0x05 gives 1 for i=0, 0 for i=1 and 1 for i=2. Each call logs the bit at
        // debug level.
        byte temp = (byte) (bt >> i);
        int bit = temp & 0b1;
        Log.d(TAG, "getBitFromByte bit = " + bit);
        return bit;
    }

    /**
     * Starts at 3, a value analyzeData never produces; parsing sets it to 0 or 1 from byte 13.
     */
    private int deviceState = 3;
    /**
     * Null until a frame gets as far as the voltage formatting step in analyzeData.
     */
    private String voltageValue;//电瓶电压
    /**
     * Separate from deviceState: analyzeData never writes it, only setConnectState does.
     */
    private int connectState = 1;

    /**
     * Reads a frame of at least 18 bytes: byte 4 door bits, 5 hood, 6 to 10 windows, 11 lock, 12
     * light, 13 link state, 14 to 17 voltage; bytes 0 to 3 are not read. Fields are overwritten in
     * that order, so a short frame updates the early fields and leaves the later ones as they
     * were.
     */
    public void analyzeData(byte[] data) {
        if (data == null) {
            Logger.error(TAG, "analyzeData data = null");
            return;
        }
        try {
            // A negative byte means bit 7 is set; in that case all four doors and the trunk are
            // set to 2 instead of being decoded bit by bit.
            if (data[4] < 0) {
                //异常
                frontLeftGateState = 2;
                rearLeftGateState = 2;
                frontRightGateState = 2;
                rearRightGateState = 2;
                trunkGateState = 2;
            } else {
                // Bit 0 is front-left, bit 1 front-right, bit 2 rear-left, bit 3 rear-right and
                // bit 5 trunk; bits 4 and 6 are ignored. For example, 0x21 gives front-left 1,
                // trunk 1 and the other doors 0.
                frontLeftGateState = getBitFromByte(data[4], 0);
                rearLeftGateState = getBitFromByte(data[4], 2);
                frontRightGateState = getBitFromByte(data[4], 1);
                rearRightGateState = getBitFromByte(data[4], 3);
                trunkGateState = getBitFromByte(data[4], 5);

            }
            hoodSate = data[5];

            frontLeftWindow = data[6];
            frontRightWindow = data[7];
            rearLeftWindow = data[8];
            rearRightWindow = data[9];
            topWindow = data[10];

            carLock = data[11];
            carHeadLight = data[12];

            // Only 0x01 maps to 1; 0x00 and every other byte map to 0.
            deviceState = analyzeConnectState(data[13]);//0-未连接；1-连接
            byte[] tem = new byte[4];
            // Throws if data has fewer than 18 bytes. The catch below then logs the length, and
            // every field assigned above keeps its new value.
            System.arraycopy(data, 14, tem, 0, 4);
            Log.d(TAG, "analyzeData tem " + bytes2HexString(tem));
            double voltage = 0;
            double int1 = 0, int2 = 0, int3 = 0;
            // 四个字节按大端序组合成电压值
            for (int i = 0; i < tem.length; i++) {
                if (i == 0) {
                    int1 = tem[i] << 24 & 0xff000000;
                } else if (i == 1) {
                    int2 = (tem[i] << 16) & 0x00ff0000;
                } else if (i == 2) {
                    int3 = (tem[i] << 8) & 0x0000ff00;
                } else if (i == 3) {
                    voltage = int1 + int2 + int3 + (tem[i] & 0x000000ff);

                }
            }
            // The combined value is in hundredths. Bytes 00 00 04 D2 sum to 1234, which becomes
            // 12.34 and is formatted as "12.34". String.format without a Locale uses the default
            // locale, so the decimal separator follows the device setting.
            voltage = voltage / 100;
            voltageValue = String.format("%.2f", voltage);
            Log.d(TAG, "CarInfo " + " voltageValue = " + voltageValue);
        } catch (Exception e) {
            // Exceptions such as an index past the end of a short frame are logged with the frame
            // length and swallowed, so callers get no signal that parsing stopped partway.
            Logger.error(TAG, "analyzeData Exception = " + e.toString() + "; data.length = " + data.length);
        }
    }

    /**
     * Renders each byte as a space followed by two lowercase hex digits: {0x0A, 0xFF} gives " 0a
     * ff". An empty array gives "" and a null array throws.
     */
    public String bytes2HexString(byte[] b) {
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            if (hex.length() == 2) {
                hex = " " + hex;
            }
            ret += hex;
        }
        return ret;
    }

    /**
     * Returns 1 if any of the four doors reads 1, else 2 if any reads 2, else 0; trunk and hood
     * are not considered. For example, doors 0,2,0,1 give 1 and doors 0,2,0,0 give 2.
     */
    public int getCarGateState() {
        int carGate = 0;
        if (frontLeftGateState == 1 || frontRightGateState == 1 || rearLeftGateState == 1 || rearRightGateState == 1)
            carGate = 1;
        else if (frontLeftGateState == 2 || frontRightGateState == 2 || rearLeftGateState == 2 || rearRightGateState == 2)
            carGate = 2;
        return carGate;
    }

    //车锁
    public int getCarLockState() {
        return carLock;
    }

    //车窗
    public int getCarWindowState() {
        // Applies the same 1-then-2-then-0 precedence to the four side windows only; topWindow
        // does not affect the result.
        int carWnd = 0;
        if (frontLeftWindow == 1 || frontRightWindow == 1 || rearLeftWindow == 1 || rearRightWindow == 1)
            carWnd = 1;
        else if (frontLeftWindow == 2 || frontRightWindow == 2 || rearLeftWindow == 2 || rearRightWindow == 2)
            carWnd = 2;
        return carWnd;
    }

    public int getConnectState() {
        return connectState;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public int getFrontLeftGateState() {
        return frontLeftGateState;
    }

    public int getFrontLeftWindowState() {
        return frontLeftWindow;
    }

    public int getFrontRightGateState() {
        return frontRightGateState;
    }

    public int getFrontRightWindowState() {
        return frontRightWindow;
    }

    //车辆指示灯
    public int getHeadLightState() {
        return carHeadLight;
    }

    public int getHoodState() {
        return hoodSate;
    }

    /**
     * Defaults to an empty string; analyzeData never sets it, only setImei does.
     */
    private String imei = "";

    public String getImei() {
        return imei;
    }

    public int getRearLeftGateState() {
        return rearLeftGateState;
    }

    public int getRearLeftWindowState() {
        return rearLeftWindow;
    }

    public int getRearRightGateState() {
        return rearRightGateState;
    }

    public int getRearRightWindowState() {
        return rearRightWindow;
    }

    public int getTopWindowState() {
        return topWindow;
    }

    public int getTrunkState() {
        return trunkGateState;
    }

    /**
     * Defaults to an empty string and changes only through setUpdateTime.
     */
    private String updateTime = "";

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVoltageValue() {
        return voltageValue;
    }

    public boolean isDeviceSafe() {
        // Reports unsafe only when deviceState is 1 and at least one of these reads 1: a door, the
        // trunk, the indicator light, a window including the top one, or the lock. The hood is not
        // checked. With the initial deviceState of 3 it returns true whatever the other fields
        // hold.
        if (deviceState == 1
                && (frontLeftGateState == 1 || frontRightGateState == 1 || rearLeftGateState == 1 || rearRightGateState == 1
                || trunkGateState == 1 || carHeadLight ==1 || frontLeftWindow == 1 || frontRightWindow == 1 || rearLeftWindow == 1
                || rearRightWindow == 1 || topWindow == 1 || carLock == 1)) {
            return false;
        }
        return true;
    }

    /**
     * Written only by setReset and read only by isReset.
     */
    private boolean isReset = false;

    public boolean isReset() {
        return isReset;
    }

    public void setCarLockState(int carLockState) {
        this.carLock = carLockState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }

    public void setFrontLeftGateState(int frontLeftGateState) {
        this.frontLeftGateState = frontLeftGateState;
    }

    public void setFrontLeftWindowState(int frontLeftWindowState) {
        this.frontLeftWindow = frontLeftWindowState;
    }

    public void setFrontRightGateState(int frontRightGateState) {
        this.frontRightGateState = frontRightGateState;
    }

    public void setFrontRightWindowState(int frontRightWindowState) {
        this.frontRightWindow = frontRightWindowState;
    }

    public void setHeadLightState(int carHeadLight) {
        this.carHeadLight = carHeadLight;
    }

    /**
     * Pairs with getHoodState despite the different spelling in the name.
     */
    public void setHoodSate(int hoodSate) {
        this.hoodSate = hoodSate;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setRearLeftGateState(int rearLeftGateState) {
        this.rearLeftGateState = rearLeftGateState;
    }

    public void setRearLeftWindowState(int rearLeftWindowState) {
        this.rearLeftWindow = rearLeftWindowState;
    }

    public void setRearRightGateState(int rearRightGateState) {
        this.rearRightGateState = rearRightGateState;
    }

    public void setRearRightWindowState(int rearRightWindowState) {
        this.rearRightWindow = rearRightWindowState;
    }

    public void setReset(boolean isReset) {
        this.isReset = isReset;
    }

    public void setTopWindowState(int topWindowState) {
        this.topWindow = topWindowState;
    }

    public void setTrunkState(int trunkGateState) {
        this.trunkGateState = trunkGateState;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Does not override toString, so concatenating a CarInfo into a string uses Object.toString.
     * This multi-line dump lists connectState but not deviceState, voltage or imei.
     */
    public String toStrings() {
        return "CarInfo [\n"
                + " frontLeftGateState :" + frontLeftGateState + "\n"
                + " rearLeftGateState : " + rearLeftGateState + "\n"
                + " frontRightGateState : " + frontRightGateState + "\n"
                + " rearRightGateState : " + rearRightGateState + "\n"
                + " trunkGateState : " + trunkGateState + "\n"
                + "hoodSate : " + hoodSate + "\n"
                + " frontLeftWindow : " + frontLeftWindow + "\n"
                + " frontRightWindow : " + frontRightWindow + "\n"
                + " rearLeftWindow : " + rearLeftWindow + "\n"
                + " rearRightWindow : " + rearRightWindow + "\n"
                + " topWindow : " + topWindow + "\n"
                + " carLock : " + carLock + "\n"
                + " carHeadLight : " + carHeadLight + "\n"
                + " connectState :" + connectState + " \n"
                + " updateTime : " + updateTime + "]";
    }

}
