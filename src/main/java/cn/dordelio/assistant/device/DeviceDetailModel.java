/*
 * Singleton model for the detail view of one device, which setCurImei selects. After
 * registerListeners it receives car condition, position and bind-state callbacks from
 * CarConditionModel, LocationModel and PresenterCenter. It drops those for other IMEIs, copies
 * matching data into the cached DeviceInfo and forwards it to the DeviceCallback listener. For
 * remote video, startRemoteVideo sends a push request and arms the 15-second VideoTimer; replies
 * reach analyzeUrlMessage, which parses them for analyzeMessage, and play URLs are cached per IMEI
 * in urlMap. release unregisters the callback sources and clears the cached device state.
 */
package cn.dordelio.assistant.device;

import android.text.TextUtils;

import cn.dordelio.assistant.callback.DeviceDetailCallback;
import cn.dordelio.assistant.presenter.PresenterCenter;
import cn.dordelio.assistant.presenter.callback.CarInfoCallback;
import cn.dordelio.assistant.presenter.callback.CarPosCallback;
import cn.dordelio.assistant.presenter.callback.ControlCallback;
import cn.dordelio.assistant.presenter.callback.DeviceCallback;
import cn.dordelio.assistant.push.PushModel;
import cn.dordelio.assistant.ui.entity.CarInfo;
import cn.dordelio.assistant.ui.entity.CarPosInfo;
import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.ui.entity.MsgContent;
import cn.dordelio.assistant.utils.CountDownTimer;
import cn.dordelio.assistant.utils.DateFormatter;
import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.MessageUtils;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;

public class DeviceDetailModel implements DeviceDetailCallback, ControlCallback, CarPosCallback, CarInfoCallback {

	private static final String TAG = "DeviceDetailModel";

	/**
	 * Receives the filtered updates; release sets it back to null.
	 */
	private DeviceCallback listener;
	private CarPosInfo carPosInfo;
	private DeviceInfo deviceInfo;

	/**
	 * IMEI of the device shown; condition, position, offline and unbind callbacks compare their
	 * IMEI against it, and VideoTimer reads it directly.
	 */
	String curImei;

    /**
     * Last video value per IMEI, written by analyzeMessage for states 0, 1 and 2 and removed for
     * state 3; startRemoteVideo replays a non-empty entry to the view.
     */
    private HashMap urlMap = new HashMap();

	/**
	 * Duration and interval are both 15 seconds; startRemoteVideo restarts it, and
	 * analyzeUrlMessage cancels it as soon as any reply is handled.
	 */
	CountDownTimer videoTimer = new VideoTimer(this, 15 * 1000, 15 * 1000);

	private static DeviceDetailModel instance;

	public DeviceDetailModel() {

	}

	/**
	 * Lazily creates the shared instance; the method is synchronized so concurrent first calls see
	 * one object.
	 */
	public static synchronized DeviceDetailModel getInstance() {
		if (instance == null) {
			instance = new DeviceDetailModel();
		}
		return instance;
	}

	public void setListener(DeviceCallback listener) {
		this.listener = listener;
	}

	/**
	 * Applied only for the current device, and only once deviceInfo has been loaded through
	 * getDeviceInfo; state, connect state, safety flag, the raw CarInfo and the formatted update
	 * time are copied before the listener gets the whole DeviceInfo.
	 */
	@Override
	public void onCarInfo(CarInfo carInfo) {
		if (carInfo == null) {
			return;
		}
		if (carInfo.getImei().equals(curImei)) {
			if (listener != null && deviceInfo!=null) {
				deviceInfo.setDeviceState(carInfo.getDeviceState());
				deviceInfo.setConnectState(carInfo.getConnectState());
				deviceInfo.setDeviceSafe(carInfo.isDeviceSafe());
				deviceInfo.setmCarInfo(carInfo);
				deviceInfo.setUpdateTime(DateFormatter.formatTime(carInfo.getUpdateTime()));
				listener.onDevice(curImei, deviceInfo);

				Logger.log(TAG,"onCarConditionChange mCurImei = "+curImei);
			}
		}
		Logger.log(TAG,"onCarConditionChange info getUpdateTime = " + carInfo.getUpdateTime());
	}

	/**
	 * Replaces the cached position only for the current IMEI, so getCarPosInfo then returns this
	 * value instead of asking LocationModel.
	 */
	@Override
	public void onCarPosition(CarPosInfo carPosInfo) {
		if (carPosInfo == null) {
			return;
		}
		if (carPosInfo.getIMEI().equals(curImei)) {
			this.carPosInfo = carPosInfo;
			listener.onPosition(curImei, this.carPosInfo);
			Logger.log(TAG,"onCarAddressInfo mCurImei = "+curImei);
		}

	}

	@Override
	public void onBindSuccess(String imei) {


	}

	/**
	 * Results for other IMEIs are ignored; the code passed to the listener is always 0.
	 */
	@Override
	public void onUnbindFailed(String imei) {
		if (imei.equals(curImei)) {
			if (listener != null) {
				listener.onUnbindFailed(imei, 0);
			}
		}
	}

	@Override
	public void onUnbindSuccess(String imei) {
		if (imei.equals(curImei)) {
			if (listener != null) {
				listener.onRemoved(imei);
			}
		}
	}

	@Override
	public void onBinding() {

	}

	/**
	 * Loaded once from LocationModel for curImei and kept; setCurImei does not reset it, only
	 * release or a matching onCarPosition does.
	 */
	@Override
	public CarPosInfo getCarPosInfo() {
		if (carPosInfo == null) {
			carPosInfo = LocationModel.getInstance().getCarPosition(curImei);
		}
		return carPosInfo;
	}

	@Override
	public void onBindFailed(String imei, int result) {
	}

	@Override
	public void queryCarCondition(String imei) {
		CarConditionModel.getInstance().queryCarCondition(imei);
	}

	/**
	 * Unbinds the device in curImei; the outcome comes back through onUnbindSuccess or
	 * onUnbindFailed.
	 */
	@Override
	public void deleteDevice(String imei) {
		DeviceBindModel.getInstance().unbindDevice(curImei);
	}

	/**
	 * A null name does nothing; the local DeviceInfo is renamed and saved only if already loaded,
	 * but DeviceInfoModel's card list is renamed in either case.
	 */
	@Override
	public void renameDevice(String name) {
		if (name != null) {
			if (deviceInfo!=null) {
				deviceInfo.setDeviceName(name);
				DeviceBindModel.getInstance().saveDevice(deviceInfo);
				if (listener != null) {
					listener.onDevice(curImei, deviceInfo);
				}
			}
			DeviceInfoModel.getInstance().updateDeviceName(curImei, name);
		}
	}

	/**
	 * The object returned is the card held in DeviceInfoModel's list, so changes made here also
	 * show there; null if no card has curImei.
	 */
	@Override
	public DeviceInfo getDeviceInfo() {
		if (deviceInfo==null) {
			deviceInfo = DeviceInfoModel.getInstance().getDeviceByImei(curImei);
		}
		return deviceInfo;
	}

	@Override
	public void startRemoteVideo() {
		// Cancel before start so each start waits the full 15 seconds again.
		videoTimer.cancel();
		videoTimer.start();

		// 如果已有缓存的播放地址，重新通知界面
		if (urlMap.containsKey(curImei)){
			if ((urlMap.get(curImei) != null)&&!urlMap.get(curImei).equals("")) {
				notifyUrl(curImei,(String)urlMap.get(curImei));
			}
		}
		// The cached URL is sent to the view before video is requested again; stopRemoteVideo turns it off
		// for the same curImei.
		PushModel.getInstance().sendRemoteVideo(true, curImei);
	}

	@Override
	public void stopRemoteVideo() {
		PushModel.getInstance().sendRemoteVideo(false, curImei);
	}

	/**
	 * Only the IMEI changes; deviceInfo and carPosInfo loaded for an earlier IMEI stay cached
	 * until release clears them.
	 */
	@Override
	public void setCurImei(String imei) {
		curImei = imei;
	}

	/**
	 * Forwarded for any IMEI, with no curImei check.
	 */
	@Override
	public void onCarUpdated(CarInfo carInfo) {
		if (listener != null) {
			listener.onCarInfo(carInfo);
		}
	}

	@Override
	public void onCurrentDevice(String imei) {

	}

	/**
	 * Connect state 1 is the same value DeviceInfoModel gives offline and freshly loaded cards.
	 */
	@Override
	public void onDeviceOffline(String imei) {
		if (imei.equals(curImei) && deviceInfo!=null) {
			deviceInfo.setConnectState(1);
			listener.onDevice(curImei, deviceInfo);
			Logger.log(TAG,"onDeviceOffline mCurImei = "+curImei);
		}
	}

	@Override
	public void onPositionList(ArrayList arrayList, int requestType) {

	}

	@Override
	public void navigateTo(LatLng location) {
		LocationModel.getInstance().pushCurrentPosition(curImei, location);
	}

	@Override
	public void queryCarPosition(String imei) {
		LocationModel.getInstance().queryCarPosition(imei);
	}

	/**
	 * Saves the device and notifies under the device's own IMEI rather than curImei, then renames
	 * its card in DeviceInfoModel.
	 */
	@Override
	public void setDevice(DeviceInfo deviceInfo) {
		if (deviceInfo!=null) {
			if (deviceInfo != null) {
				DeviceBindModel.getInstance().saveDevice(deviceInfo);

				if (listener != null) {
					listener.onDevice(deviceInfo.getIMEI(), deviceInfo);
				}
			}
			DeviceInfoModel.getInstance().updateDeviceName(deviceInfo.getIMEI(), deviceInfo.getDeviceName());
		}

	}

    /**
     * 将单个16进制字符转换为对应的数值
     */
    private byte hexCharToByte(char hex) {
        // Index of the character among the 16 upper-case hex digits, so 'A' gives 10;
        // hexStringToBytes upper-cases its input first.
        return (byte) "0123456789ABCDEF".indexOf(hex);
    }

    /**
     * 将16进制字符串转换为byte数组
     */
    public byte[] hexStringToBytes(String hex) {
        // Null or empty input returns null rather than an empty array.
        if (hex == null || hex.equals("")) {
            return null;
        }
        hex = hex.toUpperCase();
        // Two characters make one byte and an odd trailing character is dropped: "1a2" becomes
        // "1A2", giving one byte 1<<4 | 10 = 26.
        int byteLen = hex.length() / 2;
        char[] hexCharArray = hex.toCharArray();
        byte[] result = new byte[byteLen];
        for (int i = 0; i < byteLen; i++) {
            result[i] = (byte) (hexCharToByte(hexCharArray[i * 2]) << 4 | hexCharToByte(hexCharArray[i * 2 + 1]));
        }
        return result;
    }

    /**
     * 去掉最后一个"."及其后的部分
     */
    private String stripExtension(String name) {
        // For "a.b.txt" returns "a.b"; null, empty and dot-free names come back unchanged.
        return !TextUtils.isEmpty(name) && name.contains(".") ? name.substring(0, name.lastIndexOf(".")) : name;
    }

	/** @param message 消息数据
	 * @description 格式化消息数据
	 * 
	 */
	public void processMessage(String message) {
		// MessageUtils extracts the head type with bounds 6 and 8; Integer.parseInt throws on a
		// non-numeric result and nothing here catches it.
		int headType = Integer.parseInt(MessageUtils.parseHeadType(message, 6, 8));

		MsgContent msgContent = MessageUtils.parseMsgContent(message);
		// 根据消息头的类型，进行不同的操作
		switch (headType) {
		// Type 1 carries a play URL, sent to the listener for the message's IMEI even when it is
		// not curImei, and not stored in urlMap; other types are only logged.
		case 1:
			String url = msgContent.getMsgcontent();
			Logger.log(TAG, "processMessage url = " + url);
			if (url!=null && !url.equals("")){
				if (listener != null) {
					listener.onVideoUrl(msgContent.getImei(), url);
				}
			}
			break;
		}

		Logger.log(TAG, "processMessage ");
	}

	/**
	 * The three callback sources are unregistered before the cached fields are cleared; urlMap,
	 * curImei and videoTimer are left as they are.
	 */
	public void release() {
		unregisterListeners();
		listener = null;
		carPosInfo = null;
		deviceInfo = null;
	}

	/**
	 * Until setCurImei is called, the callbacks received here match no device and are dropped.
	 */
	public void registerListeners() {
		CarConditionModel.getInstance().bindView(this);
		LocationModel.getInstance().addCarPositionListener(this);
		PresenterCenter.getInstance().registerBindStateObserver(this);
		Logger.log(TAG, "registerListeners");
	}

	public void unregisterListeners() {
		CarConditionModel.getInstance().unbindView(this);
		LocationModel.getInstance().removeCarPositionListener(this);
		PresenterCenter.getInstance().unregisterBindStateObserver(this);
		Logger.log(TAG, "unregisterListeners");
	}

	//analysis message from server.
	public void analyzeMessage(String imei,int state,int state_type,String value) {

		// States 0 and 1 carry a play URL; state 2 stores the value and reports the state; state 3
		// drops the cache entry and reports the state; any other state is only logged.
		switch (state) {
		case 1:
		case 0:
			Logger.log(TAG, "analyzeMessage url = " + value);
			// The same URL received twice notifies once, because the second call finds it equal to
			// urlMap's entry.
			if(value!=null&&!value.equals("")&&!value.equals(urlMap.get(imei))) {
				urlMap.put(imei, value);

				notifyUrl(imei,value);
				Logger.log(TAG,"=====>analyzeMessage url = "+value);
			}
			break;
		case 2:
			if(!value.equals(urlMap.get(imei))) {
				urlMap.put(imei, value);
			}
			Logger.log(TAG,"=====>analyzeMessage state = "+state +" ; state_type = "+state_type);
			notifyState(imei,state,state_type);
			break;
		case 3:
			urlMap.remove(imei);
			notifyState(imei,state,state_type);
			break;
		}
		Logger.log(TAG,"analyzeMessage detail ");
	}

	/**
	 * Only the current device reaches the view; URLs for other IMEIs stay in urlMap for a later
	 * startRemoteVideo.
	 */
	private void notifyUrl(String imei,String url){
		if(listener!=null&&imei.equals(curImei)){
			listener.onVideoUrl(imei,url);
		}
	}

	private void notifyState(String imei,int state,int state_type){
		if(listener!=null&imei.equals(curImei)){
			listener.onVideoState(imei, state, state_type);
		}
	}

	//analysis url message from web.
	public void analyzeUrlMessage(String imei,String message){

		Logger.log(TAG, "baidu_play_url analyzeMessage imei = "+imei + "; value = "+message);

		try {
			// Any reply, even a malformed one, stops the pending VideoTimer before parsing.
			videoTimer.cancel();
			if(!(message==null||"".equals(message))) {
				// The format is state,value[,stateType]: "2,abc,7" gives state 2, value "abc" and
				// state type 7, while "0,abc", or a third field of "null" or "", gives -1.
				String[] detail = message.split(",");

				int state_type = -1;
				if (detail.length > 2 && !"null".equals(detail[2]) && !"".equals(detail[2])) {
					state_type = Integer.parseInt(detail[2]);
				}
				analyzeMessage(imei, Integer.parseInt(detail[0]), state_type, detail[1]);
			}else{ //没有播放地址，说明读取失败了。这里返回错误代码
				// An empty reply becomes state 3, which removes the cached URL and reports state
				// type 4100 to the view.
				analyzeMessage(imei,3,4100,"");
			}
		} catch (Exception ex) {
			// 格式不正确的数据直接忽略
		}

	}

}
