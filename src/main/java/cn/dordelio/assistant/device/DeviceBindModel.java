/*
 * Keeps the local bound-device list in step with the server and passes bind and unbind outcomes to
 * PresenterCenter. Incoming push messages are split by header fields into a type and a result
 * code: type 6 goes to dispatchBindResult, 7 to dispatchUnbindResult and 11 to
 * analyzeBindedDevices, which reconciles the DeviceStore database with the server list. At
 * construction the model registers itself as a bind-state observer and asks the server for the
 * bound devices. Its onBindSuccess, onUnbindSuccess and selectDevice update both the database and
 * the selected IMEI kept in shared preferences, and unbinding also clears that device's state in
 * CarConditionModel.
 */
package cn.dordelio.assistant.device;

import android.content.Context;

import cn.dordelio.assistant.CarAssistantApplication;
import cn.dordelio.assistant.R;
import cn.dordelio.assistant.database.DeviceStore;
import cn.dordelio.assistant.callback.DeviceCallback;
import cn.dordelio.assistant.presenter.PresenterCenter;
import cn.dordelio.assistant.presenter.callback.ControlCallback;
import cn.dordelio.assistant.push.PushModel;
import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.ui.entity.MsgContent;
import cn.dordelio.assistant.utils.DeviceListParser;
import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.MessageUtils;
import cn.dordelio.assistant.utils.SharedPreferencesHelper;

import java.util.ArrayList;

public class DeviceBindModel implements DeviceCallback, ControlCallback {


	private final static String TAG = "DeviceBindModel";
	/**
	 * The local database of bound devices; every list and count here comes from it.
	 */
	private DeviceStore deviceStore;
	private Context context;
	/**
	 * Created on first use by getInstance.
	 */
	private static DeviceBindModel instance;

	/**
	 * Construction has side effects: it registers with PresenterCenter and sends a bound-device
	 * query, so the first getInstance call starts network traffic.
	 */
	public DeviceBindModel() {
		context = CarAssistantApplication.getAppContext();
		deviceStore = new DeviceStore(context);
		registerBindListener();
		requestBoundDevices();
	}

	@Override
	public void saveDevice(DeviceInfo deviceInfo) {
	  if (deviceStore != null) {
	    deviceStore.updateDevice(deviceInfo);
	  }
	}

	public static DeviceBindModel getInstance() {
		if (instance == null) {
			instance = new DeviceBindModel();
		}
		return instance;
	}

	@Override
	public void bindDevice(String imei) {
		PushModel.getInstance().bindDevice(imei);
		PresenterCenter.getInstance().notifyBinding();
		Logger.logInfo(TAG, "bindDevice imei = " + imei);
	}

	@Override
	public void onBindFailed(String imei, int packageType) {

	}

	/**
	 * With sendToMyself the whole message is taken as the IMEI and reported as bound at once.
	 * Otherwise only type 6 is acted on. A non-numeric header field throws NumberFormatException,
	 * which is not caught here.
	 */
	public void analyzeBindMessage(String message, boolean sendToMyself) {
		Logger.logInfo(TAG, "analyzeBindMessage message = " + message);
		if (message == null || (message != null && message.equals(""))) {
			return;
		}
		if (sendToMyself) {
			getBindManager().notifyBindSuccess(message);
		} else {
			String head = MessageUtils.parseHeadType(message, 4, 6);
			int type = Integer.parseInt(head);
			MsgContent msgContent = MessageUtils.parseMsgContent(message);
			String resultText = MessageUtils.parseHeadType(message, 6, 8);
			int result = Integer.parseInt(resultText);
			// 6: bind result
			if (type == 6) {
				dispatchBindResult(msgContent, result);
			}
		}
	}

	/*
	 * 网络改变
	 */
	public void onNetworkChanged(boolean isActive) {
		Logger.logInfo(TAG, "onNetWorkChanged isActive = " + isActive);
	}

	/**
	 * Codes other than 10, 20, 21 and 22 are only logged. A null msgContent means no notification,
	 * though the code is still logged.
	 */
	private void dispatchBindResult(MsgContent msgContent, int result) {
		if (msgContent != null) {
			// 10: bind succeeded, 20/21/22: bind failed
			if (result == 10)
				getBindManager().notifyBindSuccess(msgContent.getImei());
			else if (result == 21)
				getBindManager().notifyBindFailed(msgContent.getImei(), 21);
			else if (result == 20)
				getBindManager().notifyBindFailed(msgContent.getImei(), 20);
			else if (result == 22)
				getBindManager().notifyBindFailed(msgContent.getImei(), 22);
		}
		Logger.logInfo(TAG, "analyzeBindResult state = " + result);
	}

	@Override
	public ArrayList getAllBindedDevices() {
		ArrayList list = null;
		try {
			list = deviceStore.getAllDevices();
		} catch (Exception e) {
			Logger.logInfo(TAG, "getAllBindedDevice Exception = " + e.toString());
		}
		return list;
	}

	@Override
	public void unbindDevice(String imei) {
		PushModel.getInstance().sendUnbind(imei);
		Logger.logInfo(TAG, "unbindDevice imei = " + imei);
	}

	@Override
	public void selectDevice(String imei) {
	  SharedPreferencesHelper.storeRemoteDeviceImei(imei);
		getBindManager().notifyDeviceSelected(imei);
	}

	/**
	 * The name is just the localized mycar string, or empty when there is no context.
	 */
	private DeviceInfo createDeviceInfo(String imei, int index) {
    DeviceInfo info = new DeviceInfo();
    String prefix = "";
    if (context != null) {
      prefix = context.getResources().getString(R.string.mycar);
    }
    info.setDeviceName(prefix);
    info.setIMEI(imei);
    return info;
  }

	@Override
  public void onBindSuccess(String imei) {
	  SharedPreferencesHelper.storeRemoteDeviceImei(imei);
	  int index = deviceStore.getDeviceCount() + 1;
	  DeviceInfo info = createDeviceInfo(imei, index);
	  deviceStore.insertDevice(info);
    Logger.logInfo(TAG, "onBindSuccessed imei index = " + index);
  }

	@Override
	public boolean hasBoundDevice() {
		ArrayList list = getAllBindedDevices();
		Logger.logInfo(TAG, "getBindState size = " + (list != null ? list.size() : 0));
		if(list != null && list.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Removes a device. Several actions are taken
	 * 1. update database.
	 * 2. reset selected device
	 * 3. remove the car condition information of the device
	 */
	@Override
	public void onUnbindSuccess(String imei) {
    deviceStore.getAllImeis();
    deviceStore.deleteDevice(imei);
    ArrayList list = deviceStore.getAllImeis();
    // After the delete, the first remaining IMEI becomes selected; with none left the empty string
    // is stored, which hasSelectedDevice reads as no selection.
    if (list.size() > 0) {
      // select a new device
      selectDevice((String)list.get(0));
    } else {
      SharedPreferencesHelper.storeRemoteDeviceImei("");
    }
    // remove the longer needed information from memory.
    CarConditionModel.getInstance().removeDevice(imei);
	}

	/**
	 * Returns null only when there is no store; otherwise the store decides.
	 */
	public DeviceInfo getDeviceInfo(String imei) {
		if (deviceStore != null) {
			return deviceStore.getDeviceByImei(imei);
		}
		return null;
	}

	@Override
	public void registerBindListener() {
		getBindManager().registerBindStateObserver(this);
	}

	@Override
	public void unregisterBindListener() {
		getBindManager().unregisterBindStateObserver(this);
	}

	/**
	 * Message types other than 6, 7 and 11 are parsed but otherwise ignored; type 11 needs a
	 * parsed msgContent to read the device list from.
	 */
	public void analyzeMessage(String message) {
		int type = Integer.parseInt(MessageUtils.parseHeadType(message, 4, 6));
		MsgContent msgContent = MessageUtils.parseMsgContent(message);
		int state = Integer.parseInt(MessageUtils.parseHeadType(message, 6, 8));
		switch (type) {
		case 6: // bind result
			dispatchBindResult(msgContent, state);
			break;
		case 7: // unbind result
			dispatchUnbindResult(msgContent, state);
			break;
		case 11: // bound devices
			analyzeBindedDevices(msgContent.getMsgcontent());
			break;
		}
		Logger.logInfo(TAG, "analyzeMessage hexString = ");
	}

	/**
	 * The server's reply is a type 11 message, handled by analyzeBindedDevices.
	 */
	private void requestBoundDevices() {
		PushModel.getInstance().sendBoundDeviceQuery();
	}

	/*
	 * 更新我的设备中所有的设备
	 */
	private void analyzeBindedDevices(String content) {
		// Reconciles the database with the server list. For example, local [A, B] and server [B,
		// C] delete A, insert C and leave B's row and name untouched.
		Logger.logInfo(TAG, "analyzeBindedDevices message = " + content);
		ArrayList list = DeviceListParser.parseDeviceList(content);
		ArrayList oldList = deviceStore.getAllImeis();
		ArrayList deleteList = new ArrayList();
		ArrayList insertList = new ArrayList();
		// No bound devices: clear the local list.
		if (list == null || list.size() == 0) {
			deviceStore.deleteAll();
			return;
		}
		for(String item : (ArrayList<String>) oldList) {
		  if(!list.contains(item)) {
		    deleteList.add(item);
		  }
		}
		int size = deviceStore.getDeviceCount();
		for (int i = 0; i < list.size(); i ++) {
		  String imei = (String)list.get(i);
		  if(!oldList.contains(imei)) {
		    // Index counts on from the current row count, so new rows follow existing ones.
		    DeviceInfo info = createDeviceInfo(imei, size + i + 1);
		    insertList.add(info);
		  }
		}
		if (insertList.size() > 0) {
		  deviceStore.insertDevices(insertList);
		}
		if(deleteList.size() > 0) {
		  deviceStore.deleteDevices(deleteList);
		}
		// Both lists are emptied once the store has been updated.
		if(list != null) {
			list.clear();
		}
		if(oldList != null) {
			oldList.clear();
		}
	}

	private PresenterCenter getBindManager() {
		return PresenterCenter.getInstance();
	}

	/**
	 * Any exception counts as not numeric, so null or "12a" give false and "-5" gives true.
	 */
	private boolean isNumeric(String str) {
		try {
			Integer.valueOf(str);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Override
	public boolean isAutoBindEnabled() {
		// Always false.
		return false;
	}

	@Override
	public void onCurrentDevice(String imei) {
	  SharedPreferencesHelper.storeRemoteDeviceImei(imei);
	}

	private void dispatchUnbindResult(MsgContent msgContent, int state) {
		// State codes other than 1 and 2 are only logged.
		if (msgContent != null) {
			// 1: unbind succeeded, 2: unbind failed
			if (state == 1)
				getBindManager().notifyUnbindSuccess(msgContent.getImei());
			else if (state == 2)
				getBindManager().notifyUnbindFailed(msgContent.getImei());
		}
		Logger.logInfo(TAG, "analyzeunBindResult state = " + state);
	}

	/**
	 * Reports success for the given IMEI without checking any result code.
	 */
	public void analyzeUnbindResult(String imei) {
		getBindManager().notifyUnbindSuccess(imei);
		Logger.logInfo(TAG, "analyzeunBindResult imei = " + imei);
	}

	@Override
	public void onDeviceOffline(String imei) {
	}

  @Override
  public void onBinding() {
  }

  @Override
  public boolean hasSelectedDevice() {
    try {
      // The value comes from restoreRemoteDeviceImei; null or any exception counts as no selection.
      String imei = SharedPreferencesHelper.restoreRemoteDeviceImei();
      if (imei.equals("")) {
        return false;
      }
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  @Override
  public void onUnbindFailed(String imei) {
  }

  @Override
  public void clearBindList() {
    deviceStore.deleteAll();
   }

}
