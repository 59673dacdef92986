/*
 * Holds one device's identity, name, position, timestamps and status codes, plus a reference to
 * its CarInfo. Every field is a plain stored value. Nothing here reads from mCarInfo, so a caller
 * that updates one must keep the other in step itself.
 */
package cn.dordelio.assistant.ui.entity;

public class DeviceInfo {
    private String imei = "";
    private String deviceName = "";
    /**
     * Starts at -1, unlike CarInfo's initial deviceState of 3.
     */
    private int deviceState = -1;
    /**
     * Has no initializer, so it reads null where the other string fields read an empty string.
     */
    private String carDescription;
    private String carPosition = "";
    private String updateTime = "";
    private int connectState = 1;

    /**
     * Null until setmCarInfo is called, and it stores the reference passed in, so changes made
     * through CarInfo's setters or analyzeData show through getmCarInfo.
     */
    private CarInfo mCarInfo;
    /**
     * Stored independently of CarInfo.isDeviceSafe and changes only through setDeviceSafe; it
     * starts false.
     */
    private boolean isDeviceSafe = false;

    public String getCarDescription() {
        return carDescription;
    }

    public String getCarPosition() {
        return carPosition;
    }

    public int getConnectState() {
        return connectState;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public String getIMEI() {
        return imei;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public CarInfo getmCarInfo() {
        return mCarInfo;
    }

    public boolean isDeviceSafe() {
        return isDeviceSafe;
    }

    public void setCarDescription(String carDescription) {
        this.carDescription = carDescription;
    }

    public void setCarPosition(String carPosition) {
        this.carPosition = carPosition;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSafe(boolean isDeviceSafe) {
        this.isDeviceSafe = isDeviceSafe;
    }

    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }

    public void setIMEI(String imei) {
        this.imei = imei;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setmCarInfo(CarInfo mCarInfo) {
        this.mCarInfo = mCarInfo;
    }

    /**
     * Prints only imei and deviceName.
     */
    public String toString() {
        return "DeviceInfo [ imei : " + imei + ";   name : " + deviceName + " ]";
    }

}
