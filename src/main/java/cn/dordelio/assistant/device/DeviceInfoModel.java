/*
 * Singleton that owns the list of device cards sent to the CarListCallback listener. At load, the
 * list is padded to four entries with default cards named from R.string.mycar. The first
 * getInstance call subscribes to CarConditionModel, LocationModel and PresenterCenter, then loads
 * bound devices from DeviceBindModel. Condition, position, offline and rename events update cards
 * matched by IMEI, and bind and unbind events add or remove cards; each change sends the whole
 * list to the listener again. A card whose IMEI equals the empty string is treated as a free slot:
 * binding fills the first one, and refresh and load requests skip it.
 */
package cn.dordelio.assistant.device;

import android.content.Context;

import cn.dordelio.assistant.CarAssistantApplication;
import cn.dordelio.assistant.R;
import cn.dordelio.assistant.presenter.PresenterCenter;
import cn.dordelio.assistant.presenter.callback.CarInfoCallback;
import cn.dordelio.assistant.presenter.callback.CarListCallback;
import cn.dordelio.assistant.presenter.callback.CarPosCallback;
import cn.dordelio.assistant.presenter.callback.ControlCallback;
import cn.dordelio.assistant.push.PushModel;
import cn.dordelio.assistant.ui.entity.CarInfo;
import cn.dordelio.assistant.ui.entity.CarPosInfo;
import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.utils.DateFormatter;
import cn.dordelio.assistant.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoModel implements ControlCallback, CarPosCallback, CarInfoCallback {
    private static final String TAG = "DeviceInfoModel";
    private static DeviceInfoModel instance;
    /**
     * Application context, used only to read the default card name.
     */
    private Context context = CarAssistantApplication.getAppContext();
    /**
     * Raw list of DeviceInfo; getDeviceList and getDeviceByImei hand out this list and its
     * elements directly, so changes made by callers affect it.
     */
    private List deviceList;
    private CarListCallback listener;

    public static synchronized DeviceInfoModel getInstance() {
        if (instance == null) {
            instance = new DeviceInfoModel();
        }
        return instance;
    }

    /**
     * Registers with the three event sources and then fills the list; it runs once per instance
     * created through getInstance.
     */
    public DeviceInfoModel() {
        CarConditionModel.getInstance().bindView(this);
        LocationModel.getInstance().addCarPositionListener(this);
        registerListener();
        initDeviceList();
    }

    /**
     * Only bind-state events are toggled by this pair; the condition and position subscriptions
     * made in the constructor stay in place.
     */
    public void registerListener() {
        PresenterCenter.getInstance().registerBindStateObserver(this);
    }

    public void unregisterListener() {
        PresenterCenter.getInstance().unregisterBindStateObserver(this);
    }

    private void notifyDeviceList(List list) {
        if (this.listener != null) {
            this.listener.onCarList(list);
        }
    }

    public void setListener(CarListCallback listener) {
        this.listener = listener;
    }

    private void initDeviceList() {
        int i = 0;
        int bindedListSize = 0;
        // The old list is cleared, but when devices are bound it is then replaced by the list
        // DeviceBindModel returns.
        if (this.deviceList != null) {
            this.deviceList.clear();
        } else {
            this.deviceList = new ArrayList();
        }
        if (DeviceBindModel.getInstance().hasBoundDevice()) {
            this.deviceList = DeviceBindModel.getInstance().getAllBindedDevices();
            if (this.deviceList != null) {
                bindedListSize = this.deviceList.size();
                // Every bound device starts with device state 3 and connect state 1 until
                // updateDeviceInfo copies real values.
                for (int j = 0; j < bindedListSize; j++) {
                    ((DeviceInfo) this.deviceList.get(j)).setDeviceState(3);
                    ((DeviceInfo) this.deviceList.get(j)).setConnectState(1);
                }
                Logger.log("DeviceInfoModel", "initDeviceList mDeviceInfos size = " + bindedListSize);
            }
        }
        // 不足4个时用默认设备补齐
        int addNum = 4 - bindedListSize;
        // With 1 bound device addNum is 3 and the list ends at 4; with 5 or more addNum is zero or
        // negative and no default is added.
        while (i < addNum) {
            this.deviceList.add(createDefaultDevice());
            i++;
        }
        Logger.log("DeviceInfoModel", "initDeviceList mDeviceInfos size = " + this.deviceList.size());
    }

    /**
     * Only the name is set on a default card.
     */
    private DeviceInfo createDefaultDevice() {
        DeviceInfo info = new DeviceInfo();
        info.setDeviceName(this.context.getResources().getString(R.string.mycar));
        return info;
    }

    /**
     * Null is ignored; otherwise matching cards are updated and the whole list is sent even if no
     * card matched.
     */
    @Override
    public void onCarInfo(CarInfo carInfo) {
        if (carInfo != null) {
            updateDeviceInfo(carInfo);
            notifyDeviceList(this.deviceList);
        }
    }

    /**
     * Every card with the car's IMEI is updated, not just the first; a device state of -1 is
     * logged and still copied.
     */
    private void updateDeviceInfo(CarInfo carInfo) {
        if (this.deviceList != null && this.deviceList.size() > 0) {
            int i = 0;
            while (i < this.deviceList.size()) {
                if (((DeviceInfo) this.deviceList.get(i)).getIMEI().equals(carInfo.getImei())) {
                    if (carInfo.getDeviceState() == -1) {
                        Logger.log("DeviceInfoModel", "updateDeviceInfo connect state = unbind");
                    }
                    ((DeviceInfo) this.deviceList.get(i)).setmCarInfo(carInfo);
                    ((DeviceInfo) this.deviceList.get(i)).setDeviceState(carInfo.getDeviceState());
                    ((DeviceInfo) this.deviceList.get(i)).setConnectState(carInfo.getConnectState());
                    ((DeviceInfo) this.deviceList.get(i)).setDeviceSafe(carInfo.isDeviceSafe());
                    ((DeviceInfo) this.deviceList.get(i)).setUpdateTime(DateFormatter.formatTime(carInfo.getUpdateTime()));
                }
                i++;
            }
        }
    }

    public DeviceInfo getDevice(int index) {
        // An index at or past the end returns null rather than throwing.
        if (this.deviceList == null || index >= this.deviceList.size()) {
            return null;
        }
        return (DeviceInfo) this.deviceList.get(index);
    }

    /**
     * Returns the first card with the IMEI, as the same object held in the list, or null if none
     * matches.
     */
    public DeviceInfo getDeviceByImei(String imei) {
        if (this.deviceList == null || this.deviceList.size() <= 0) {
            return null;
        }
        for (int i = 0; i < this.deviceList.size(); i++) {
            if (((DeviceInfo) this.deviceList.get(i)).getIMEI().equals(imei)) {
                return (DeviceInfo) this.deviceList.get(i);
            }
        }
        return null;
    }

    @Override
    public void onPositionList(ArrayList carPosInfos, int requestType) {
    }

    /**
     * Stores only the city name of the position on each matching card and sends the list once per
     * match; with no match nothing is sent.
     */
    @Override
    public void onCarPosition(CarPosInfo carPosInfo) {
        if (carPosInfo != null) {
            Logger.log("DeviceInfoModel", "onCarAddressInfo carPosInfo = " + carPosInfo.toString());
            if (this.deviceList != null && this.deviceList.size() > 0) {
                int i = 0;
                while (i < this.deviceList.size()) {
                    if (((DeviceInfo) this.deviceList.get(i)).getIMEI().equals(carPosInfo.getIMEI())) {
                        ((DeviceInfo) this.deviceList.get(i)).setCarPosition(carPosInfo.getCityName());
                        notifyDeviceList(this.deviceList);
                    }
                    Logger.log("DeviceInfoModel", "onCarAddressInfo mDeviceInfos.get(i) = " + ((DeviceInfo) this.deviceList.get(i)).getCarPosition());
                    i++;
                }
            }
        }
    }

    /**
     * Forwarded as onCarSelected without touching the list.
     */
    @Override
    public void onCarUpdated(CarInfo carInfo) {
        if (this.listener != null) {
            this.listener.onCarSelected(carInfo);
        }
    }

    @Override
    public void onBindFailed(String imei, int resultType) {
        if (this.listener != null) {
            this.listener.onBindFailed(imei, resultType);
        }
    }

    public List getDeviceList() {
        return this.deviceList;
    }

    public void loadDeviceInfo(String imei) {
        // An empty IMEI, as on free slots, sends no query; this method only starts the condition
        // and position queries.
        if (!imei.equals("")) {
            CarConditionModel.getInstance().queryCarCondition(imei);
            LocationModel.getInstance().queryCarPosition(imei);
        }
        Logger.log("DeviceInfoModel", "loadDeviceInfo imei = " + imei);
    }

    public void refreshDevices() {
        if (this.deviceList != null && this.deviceList.size() > 0) {
            // Default cards are skipped. Each bound IMEI has its condition, position and device data
            // requested again.
            for (DeviceInfo deviceInfo : (List<DeviceInfo>) this.deviceList) {
                String imei = deviceInfo.getIMEI();
                if (!imei.equals("")) {
                    CarConditionModel.getInstance().queryCarCondition(imei);
                    LocationModel.getInstance().queryCarPosition(imei);
                    PushModel.getInstance().requestDeviceData(imei);
                }
            }
        }
    }

    /**
     * Uses the DeviceInfo stored by DeviceBindModel, or a default card carrying the IMEI with
     * device state 3 and connect state 1 when none is stored or its IMEI is empty.
     */
    @Override
    public void onBindSuccess(String imei) {
        DeviceInfo info = DeviceBindModel.getInstance().getDeviceInfo(imei);
        if (info == null || info.getIMEI().equals("")) {
            info = createDefaultDevice();
            info.setIMEI(imei);
            info.setDeviceState(3);
            info.setConnectState(1);
            Logger.log("DeviceInfoModel", "onBindSuccessed info != null");
        }
        if (this.deviceList != null) {
            int defaultIndex = -1;
            boolean isExist = false;
            // An IMEI already on the list reports onBindFailed with code 23 and returns before any
            // list change, list notification or onBindSuccess.
            for (int i = 0; i < this.deviceList.size(); i++) {
                if (((DeviceInfo) this.deviceList.get(i)).getIMEI().equals(imei)) {
                    Logger.log("DeviceInfoModel", "onBindSuccessed isExist != ");
                    isExist = true;
                }
            }
            // Finds the first free slot: [A, B, free, free] gives defaultIndex 2, so binding C
            // yields [A, B, C, free]; with no free slot the card is appended.
            int j = 0;
            while (j < this.deviceList.size()) {
                if (((DeviceInfo) this.deviceList.get(j)).getIMEI().equals("")) {
                    defaultIndex = j;
                    Logger.log("DeviceInfoModel", "onBindSuccessed defaultIndex = " + defaultIndex);
                    break;
                }
                j++;
            }
            Logger.log("DeviceInfoModel", "onBindSuccessed defaultIndex = " + defaultIndex + ";isExist = " + isExist);
            if (isExist) {
                if (this.listener != null) {
                    this.listener.onBindFailed(imei, 23);
                    return;
                }
                return;
            } else if (defaultIndex != -1) {
                // A stored device state of -1 becomes 3 when the card takes a free slot; an
                // appended card always gets 3.
                if (info.getDeviceState() == -1) {
                    info.setDeviceState(3);
                }
                this.deviceList.set(defaultIndex, info);
            } else {
                info.setDeviceState(3);
                this.deviceList.add(info);
            }
            loadDeviceInfo(imei);
        } else {
            // With no list yet, the new card becomes the only entry, without default padding and
            // without loadDeviceInfo.
            this.deviceList = new ArrayList();
            this.deviceList.add(info);
            Logger.log("DeviceInfoModel", "onBindSuccessed mDeviceInfos != null");
        }
        notifyDeviceList(this.deviceList);
        if (this.listener != null) {
            this.listener.onBindSuccess(imei);
        }
    }

    @Override
    public void onDeviceOffline(String imei) {
        // Sets connect state 1 on matching cards and sends the list once per match.
        if (this.deviceList != null && this.deviceList.size() > 0) {
            for (int i = 0; i < this.deviceList.size(); i++) {
                if (((DeviceInfo) this.deviceList.get(i)).getIMEI().equals(imei)) {
                    ((DeviceInfo) this.deviceList.get(i)).setConnectState(1);
                    Logger.log("DeviceInfoModel", "onDeviceOffline imei  getConnectState  = " + ((DeviceInfo) this.deviceList.get(i)).getConnectState());
                    notifyDeviceList(this.deviceList);
                }
            }
        }
        Logger.log("DeviceInfoModel", "onDeviceOffline imei = " + imei);
    }

    @Override
    public void onUnbindFailed(String imei) {
        if (this.listener != null) {
            this.listener.onUnbindFailed(imei);
        }
    }

    @Override
    public void onBinding() {
        if (this.listener != null) {
            this.listener.onBinding();
        }
    }

    @Override
    public void onCurrentDevice(String imei) {
        Logger.log("DeviceInfoModel", "onCurBindedDevice imei = " + imei);
    }

    @Override
    public void onUnbindSuccess(String imei) {
        if (this.deviceList != null && this.deviceList.size() > 0) {
            for (int i = 0; i < this.deviceList.size(); i++) {
                if (((DeviceInfo) this.deviceList.get(i)).getIMEI().equals(imei)) {
                    // One default card is added back per removal while the list is below four: [A,
                    // C, D, E] minus C leaves three entries, so a default is appended to give [A,
                    // D, E, default].
                    this.deviceList.remove(i);
                    if (this.deviceList.size() < 4) {
                        this.deviceList.add(createDefaultDevice());
                    }
                    notifyDeviceList(this.deviceList);
                }
            }
        }
        Logger.log("DeviceInfoModel", "onUnbindSuccessed imei = " + imei);
        // The listener hears onUnbindSuccess even when the IMEI had no card.
        if (this.listener != null) {
            this.listener.onUnbindSuccess(imei);
        }
    }

    public void updateDeviceName(String imei, String name) {
        // Renames every matching card and sends the list per match; DeviceDetailModel calls this
        // from renameDevice and setDevice.
        if (this.deviceList != null && this.deviceList.size() > 0) {
            for (int i = 0; i < this.deviceList.size(); i++) {
                if (((DeviceInfo) this.deviceList.get(i)).getIMEI().equals(imei)) {
                    ((DeviceInfo) this.deviceList.get(i)).setDeviceName(name);
                    notifyDeviceList(this.deviceList);
                }
            }
        }
    }
}
