/*
 * Holds per-device car condition keyed by IMEI, decodes hex reports into CarInfo, pushes each
 * result to the bound CarInfoCallback listeners and raises safety notifications. Server queries go
 * through scheduleCarInfoUpdate, which posts a delayed MSG_QUERY_CAR to the worker handler; that
 * thread then runs requestCarInfoFromServer, parseCarInfoJson and showCarInfo. Pushed reports
 * enter through analyzeMessage, which also runs the stop-time safety logic: safeStateMap keeps the
 * last safety flag, countdownTimers holds one 30-second SafetyWarnTimer per device and
 * notificationIds gives each device a stable notification id. setDeviceOnlineState feeds the
 * connect state stamped onto new reports, and removeDevice clears every per-IMEI map.
 */
package cn.dordelio.assistant.device;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.dordelio.assistant.CarAssistantApplication;
import cn.dordelio.assistant.R;
import cn.dordelio.assistant.presenter.callback.CarInfoCallback;
import cn.dordelio.assistant.push.PushModel;
import cn.dordelio.assistant.ui.activity.CarContionActivity;
import cn.dordelio.assistant.ui.entity.CarInfo;
import cn.dordelio.assistant.ui.entity.MsgContent;
import cn.dordelio.assistant.utils.DateFormatter;
import cn.dordelio.assistant.utils.HttpClient;
import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.MessageUtils;
import cn.dordelio.assistant.utils.WorkerThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CarConditionModel implements cn.dordelio.assistant.callback.CarInfoCallback {
	/**
	 * Lazily created by getInstance, which is synchronized, so concurrent first calls still build
	 * only one model and one worker thread.
	 */
	private static CarConditionModel instance;
	private final static String TAG = "CarConditionModel";
	/**
	 * Because each new schedule removes the pending query for the same IMEI, several calls within
	 * 500 ms collapse into one server request.
	 */
	private static final int MESSAGE_DELAY_MS = 500;// 延迟500MS刷新车况
	/**
	 * Package-private so CarConditionHandler can switch on the same message code.
	 */
	static final int MSG_QUERY_CAR = 1;
	WorkerThread workerThread;
	/**
	 * Bound to workerThread's looper, so queued queries run one after another on that thread in
	 * the order they fall due.
	 */
	Handler handler;
	/**
	 * IMEI to latest CarInfo. It stays null until the first report is parsed, so every reader
	 * checks for null first.
	 */
	private Map carInfoMap;
	/**
	 * IMEI to Boolean, written only by setDeviceOnlineState; an IMEI with no entry reads as
	 * offline in getDeviceOnlineState.
	 */
	private Map onlineStateMap;
	/**
	 * IMEI to that device's SafetyWarnTimer, created on the device's first stopped report and
	 * reused afterwards.
	 */
	private Map countdownTimers;
	/**
	 * IMEI to the safety flag of the previous stopped report; analyzeMessage compares against it
	 * to tell a change from a repeated state.
	 */
	private Map safeStateMap;
	/**
	 * IMEI to notification id. The same id is also the PendingIntent request code, so each device
	 * has its own notification and tap intent.
	 */
	private Map notificationIds;
	private Context context;
	private List listeners;
	/**
	 * Only grows, so an IMEI removed and later added again gets a new id rather than its old one.
	 */
	private int nextNotificationId = 0;// 车况提醒Id
	private boolean alreadyShowWarn = false;
	private int pendingCount = 0;

	/**
	 * The worker thread and handler are created here, before any query can be scheduled;
	 * carInfoMap is created later, on the first report.
	 */
	public CarConditionModel() {
		onlineStateMap = new HashMap();
		workerThread = new WorkerThread("CarConditionModel");
		handler = new CarConditionHandler(this, workerThread.getLooper());
		countdownTimers = new HashMap();
		safeStateMap = new HashMap();
		notificationIds = new HashMap();
		context = CarAssistantApplication.getAppContext();
		listeners = new ArrayList();
	}

	public static synchronized CarConditionModel getInstance() {
		if (instance == null) {
			instance = new CarConditionModel();
		}
		return instance;
	}

	/**
	 * Maps a hex digit to its value through its index in the uppercase digit string, for example
	 * 'C' gives 12; a character outside that string gives -1.
	 */
	private byte hexCharToByte( char c) {
		return (byte) "0123456789ABCDEF".indexOf(c);
	}

	/*
	 * 显示车况通知栏
	 */
	void showCarConditionNotification(CarInfo carInfo) {
	    
		// These defaults stay empty if the device lookup below throws, and the empty strings then
		// switch to the unknown-position text.
		String stateString = "";
		// 车辆名称
		String deviceNameString = "";
		String deviceName = "";
		String carPosition = "";
		// Any exception from the device lookup is swallowed, so a missing device still produces a
		// notification with fallback text.
		try {
			deviceName = DeviceInfoModel.getInstance().getDeviceByImei(carInfo.getImei()).getDeviceName();
			carPosition = DeviceInfoModel.getInstance().getDeviceByImei(carInfo.getImei()).getCarPosition();
		} catch (Exception e) {
		}
		if(deviceName.equals("")) {
			deviceName = context.getResources()
					.getString(R.string.device_position_unknow);
		}
		if(carPosition.equals("")) {
			carPosition = context.getResources()
					.getString(R.string.device_position_unknow);
		}

		// The title depends only on isDeviceSafe of the info passed in; SafetyWarnTimer passes the
		// latest stored report, not the one that started it.
		if (carInfo.isDeviceSafe()) {
			stateString = context.getResources().getString(
					R.string.notification_car_condition_safe);
		} else {
			stateString = context.getResources().getString(
					R.string.notification_car_condition_unsafe);
		}

		deviceNameString = context.getResources().getString(
				R.string.notification_car_device_name)
				+ deviceName;
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// From API 26 a notification shows only on a channel.
		if (android.os.Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new android.app.NotificationChannel(TAG,
					context.getString(R.string.car_condition), NotificationManager.IMPORTANCE_DEFAULT));
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, TAG).setSmallIcon(R.drawable.logo)
				.setContentTitle(stateString).setContentText(deviceNameString)
				.setWhen(System.currentTimeMillis());
		builder.setDefaults(Notification.DEFAULT_ALL);

		// The extras give CarContionActivity the IMEI, the voltage and the notification id, so the
		// activity can find the device and clear this notification.
		Intent notifiIntent = new Intent(context, CarContionActivity.class);
		notifiIntent.putExtra("IMEI", carInfo.getImei());
		notifiIntent.putExtra("value", carInfo.getVoltageValue());
		// Requires an id already registered for this IMEI; analyzeMessage calls addNotificationId
		// before any path that reaches here, and unboxing a missing id would throw.
		notifiIntent.putExtra("notificationId", ((Integer) notificationIds.get(carInfo.getImei())).intValue());
		notifiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_CANCEL_CURRENT drops an earlier PendingIntent with the same request code, so the
		// tap intent carries this report's extras rather than older ones.
		PendingIntent intent = PendingIntent.getActivity(context,
				(Integer) notificationIds.get(carInfo.getImei()), notifiIntent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification notification = builder.build();
		builder.setContentIntent(intent);
		notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE
				| Notification.FLAG_SHOW_LIGHTS;
		// Id allows you to update the notification later on.
		manager.notify((Integer) notificationIds.get(carInfo.getImei()),
				builder.build());
	}

	/**
	 * Gives each IMEI an id only once; a repeat call keeps the first id. For example the first
	 * device seen gets 0 and the next new device gets 1.
	 */
	private void addNotificationId(String imei) {
		try {
			if (!notificationIds.containsKey(imei)) {
				notificationIds.put(imei, nextNotificationId);
				nextNotificationId++;
			}
		} catch (Exception e) {
			Logger.logError(TAG, "addNotificationId Exception = " + e.toString());
		}
	}

	/**
	 * Drops only the mapping; removeDevice cancels the posted notification first, because the id
	 * cannot be looked up after this.
	 */
	private void removeNotificationId(String imei) {
		try {
			if (notificationIds.containsKey(imei)) {
				notificationIds.remove(imei);
			}
		} catch (Exception e) {
			Logger.logError(TAG,
					"removeNotificationId Exception = " + e.toString());
		}
	}

	/**
	 * Runs on the worker thread through CarConditionHandler. A null or empty IMEI does nothing. An
	 * IOException is only logged, so listeners get no update for that query.
	 */
	final void requestCarInfoFromServer(String imei) {
		if (imei != null && !imei.equals("")) {
			try {
				String cmd = PushModel.getInstance().buildCarQuery(imei);
				String response = HttpClient.getInstance().request(cmd);
				parseCarInfoJson(response);
				Logger.logInfo(TAG, "getCarInfoFromWebServer response = " + response);
			} catch (IOException e) {
				Logger.logInfo(TAG, "getCarInfoFromWebServer IOException = " + e.toString());
			}
		}
	}

	/**
	 * An empty response skips straight to the log line; a message that cannot be parsed returns
	 * without logging. A good reply is decoded from its hex body and stamped with its date, IMEI
	 * and online state.
	 */
	private void parseCarInfoJson(String jsonStr) {
		if (jsonStr == null || jsonStr.equals("")) {
		} else {
			MsgContent msgContent = MessageUtils.parseMsgContent(jsonStr);
			if (msgContent == null) {
				return;
			}
			String msgContentBody = msgContent.getMsgcontent();
			if (msgContentBody != null && !msgContentBody.equals("")) {
				if (carInfoMap == null) {
					carInfoMap = new HashMap();
				}

				CarInfo info = new CarInfo();
				info.analyzeData(hexStringToBytes(msgContent.getMsgcontent()));
				String flowText = MessageUtils.parseHeadType(jsonStr, 6, 8);

				int flow = Integer.parseInt(flowText);
				info.setUpdateTime(DateFormatter.parse(msgContent.getDate()));
				info.setImei(msgContent.getImei());
				try {
					// 2: online, 1: offline
					if (getDeviceOnlineState(msgContent.getImei())) {
						info.setConnectState(2);
					}  else {
						info.setConnectState(1);
					}
				} catch (Exception e) {
				}
				// Stored before listeners run, so a listener that calls getCarInfo sees this same
				// report.
				carInfoMap.put(info.getImei(), info);
				showCarInfo(info);
			}
		}
		Logger.logInfo(TAG, "parseCarInfoJson message = " + jsonStr);
	}

	/**
	 * Cuts at the last dot, so "a.b.c" gives "a.b"; an empty id or one without a dot comes back
	 * unchanged.
	 */
	private String stripExtension(String id) {
		if (!TextUtils.isEmpty(id) && id.contains(".")) {
			int index = id.lastIndexOf(".");
			return id.substring(0, index);
		}
		return id;
	}

	public void cancelNotification(int notificationId) {
		NotificationManager manager = (NotificationManager) context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(notificationId);
	}

	/**
	 * A callback already in the list is not added twice, so it gets one call per report.
	 */
	@Override
	public void bindView(CarInfoCallback callback) {
		if (listeners == null) {
			listeners = new ArrayList();
		}
		if (!listeners.contains(callback)) {
			listeners.add(callback);
		}
	}

	/**
	 * Calls listeners on the caller's thread; for server replies that is the worker thread, not
	 * the main thread.
	 */
	@Override
	public void showCarInfo(CarInfo carInfo) {
		if (listeners != null && listeners.size() > 0) {
			Iterator iterator = listeners.iterator();
			while (iterator.hasNext()) {
				CarInfoCallback callback = (CarInfoCallback) iterator.next();
				callback.onCarInfo(carInfo);
			}
		}
	}

	/**
	 * A null msgContent is ignored. With a null IMEI, removeMessages drops every pending query,
	 * and the posted message later reaches requestCarInfoFromServer, which ignores null.
	 */
	public void scheduleCarInfoUpdate(MsgContent msgContent) {
		if (msgContent != null) {
			// remove any old one of the same device left in the queue; messages are matched by
			// identity, hence the interned IMEI.
			String imei = msgContent.getImei() != null ? msgContent.getImei().intern() : null;
			handler.removeMessages(MSG_QUERY_CAR, imei);
			Message msg = new Message();
			msg.what = MSG_QUERY_CAR;
			msg.obj = imei;
			handler.sendMessageDelayed(msg, MESSAGE_DELAY_MS);
		}
	}

	@Override
	public void queryCarCondition(String imei) {
		PushModel.getInstance().sendCarQuery(imei);
		Logger.logInfo(TAG, "queryCarCondition");
	}

	/**
	 * Expects hexString as "<hex payload>,<time>". With fewer than two comma-separated parts
	 * nothing is stored or dispatched.
	 */
	public void analyzeMessage(String imei, String hexString) {
		if (hexString == null || (hexString != null && hexString.equals(""))) {
			return;
		}
		if (carInfoMap == null) {
			carInfoMap = new HashMap();
		}
		String[] hexStringData = hexString.split(",");
		if (hexStringData.length > 1) {
			CarInfo info = new CarInfo();
			info.analyzeData(hexStringToBytes(hexStringData[0]));
			info.setUpdateTime(DateFormatter.parse(hexStringData[1]));
			info.setImei(imei);
			try {
				// 2: online, 1: offline
				if (getDeviceOnlineState(imei)) {
					info.setConnectState(2);
				} else {
					info.setConnectState(1);
				}
			} catch (Exception e) {
			}
			// device state 1: stopped
			if (info.getDeviceState() == 1 && countdownTimers != null) {
				Log.d(TAG, "CarConditionState  Constants.DEVICE_STATE_STOP ");
				// 保存车辆原来状态
				if (!safeStateMap.containsKey(imei)) {
					safeStateMap.put(imei, false);
				}
				// 每个设备，指向一个车况提醒
				if (!countdownTimers.containsKey(imei)) {
					Log.d(TAG, "CarConditionState  !countMap.containsKey(imei) ");
					SafetyWarnTimer safetyWarnTimer = new SafetyWarnTimer(this, info, 30 * 1000, 30 * 1000);
					countdownTimers.put(imei, safetyWarnTimer);
				}
				// Registered before any notification is built, because
				// showCarConditionNotification looks up this id.
				addNotificationId(imei);
				Log.d(TAG, "CarConditionState  " + "safeMap.get(imei) =  " + safeStateMap.get(imei)
						+ "; info.isDeviceSafe() = " + info.isDeviceSafe());
				// 第一种情况，之前的状态 一直在变化，达不到提醒的标准
				if ((Boolean) safeStateMap.get(imei) != info.isDeviceSafe()) {
					Log.d(TAG, "CarConditionState   第一次安全,之后的状态和之前的都不一样，直接发送提醒 ");
					if (countdownTimers.containsKey(imei)) {
						((SafetyWarnTimer) countdownTimers.get(imei)).cancel();
						if (!info.isDeviceSafe()) {
							((SafetyWarnTimer) countdownTimers.get(imei)).warned = true;
							showCarConditionNotification(info);
							Log.d(TAG,
									"CarConditionState   状态和之前的都不一样，并且时不安全，设置isAlreadyShowWarnNotifi ");
						}
					}
				} else {
					// 第二种情况，且一直时不安全状态
					Log.d(TAG,
							"CarConditionState   第一次不安全,并且一直不安全，做延迟再发送提醒  isAlreadyShowWarnNotifi :   info.isCarStateSafety() : "
									+ info.isDeviceSafe());
					if (!info.isDeviceSafe()) {
						// 1.没有车况提醒的时候，需要开始计时
						if (!countdownTimers.containsKey(imei)) {
							Log.d(TAG, "CarConditionState  !countMap.containsKey(imei) ");
							SafetyWarnTimer countDownTimer = new SafetyWarnTimer(this, info, 30 * 1000, 30 * 1000);
							Log.d(TAG, "CarConditionState  countMap.get(imei)).start() ");
							countDownTimer.start();
							countdownTimers.put(imei, countDownTimer);
						} else { // 2.已经启动计时的时候
							// Once the timer has warned, further unsafe reports neither restart it
							// nor notify again, until a started report clears warned.
							if (!((SafetyWarnTimer) countdownTimers.get(imei)).warned) {
								// 重新开始
								((SafetyWarnTimer) countdownTimers.get(imei)).cancel();
								Log.d(TAG, "CarConditionState  countMap.get(imei)).cancel() ");
								((SafetyWarnTimer) countdownTimers.get(imei)).start();
							}
						}
					}
				}
				// Records this report's flag so the next stopped report is compared against it.
				safeStateMap.put(imei, info.isDeviceSafe());
			// device state 0: started
			} else if (info.getDeviceState() == 0 && countdownTimers != null) {
				Log.d(TAG, "CarConditionState  Constants.DEVICE_STATE_START ");
				if (countdownTimers.containsKey(imei)) {
					((SafetyWarnTimer) countdownTimers.get(imei)).warned = false;
				}
				safeStateMap.put(imei, false);
				if (countdownTimers.containsKey(imei)) {
					Log.d(TAG, "CarConditionState  countMap.get(imei)).cancel() ");
					((SafetyWarnTimer) countdownTimers.get(imei)).cancel();
				}
			}
			Logger.logInfo(TAG,
					"analyzeMessage info.imei = " + imei + "; info.connectState = " + info.getDeviceState());
			// Stored and dispatched whatever the device state, after the safety logic has run.
			carInfoMap.put(info.getImei(), info);
			showCarInfo(info);
		}
	}

	/**
	 * Updates the stored report in place. If no report exists yet, the resulting exception is
	 * caught and logged, so the state is recorded but no listener is called.
	 */
	public void setDeviceOnlineState(String imei, boolean isOnline) {
		Logger.logInfo(TAG, "setDeviceOnlineState imei = " + imei + "; isOnlne = " + isOnline);
		if (onlineStateMap == null || imei.equals("")) {
			return;
		} else {
			onlineStateMap.put(imei, isOnline);
			try {
				CarInfo info = (CarInfo) carInfoMap.get(imei);
				if (isOnline) {
					info.setConnectState(2);
					Logger.logInfo(TAG, "setDeviceOnlineState online");
				} else {
					info.setConnectState(1);
					Logger.logInfo(TAG, "setDeviceOnlineState offline");
				}
				Logger.logInfo(TAG, "setDeviceOnlineState info.offline end = " + info.getConnectState());
				showCarInfo(info);
			} catch (Exception e) {
				Logger.logError(TAG, "setDeviceOnlineState onCarConditionChange Exception = " + e.toString());
			}
		}
	}

	@Override
	public void unbindView(CarInfoCallback callback) {
		// Removing a callback that is not registered does nothing.
		if (listeners != null && listeners.size() > 0) {
			if (listeners.contains(callback)) {
				listeners.remove(callback);
			}
		}
	}

	@Override
	public void analyzeCarReport(String message) {
		// message is parsed as a full message; the decoded info goes to onCarUpdated and is not
		// stored in carInfoMap.
		MsgContent msgContent = MessageUtils.parseMsgContent(message);
		CarInfo info = new CarInfo();
		info.analyzeData(hexStringToBytes(msgContent.getMsgcontent()));
		info.setUpdateTime(DateFormatter.parse(msgContent.getDate()));
		info.setImei(msgContent.getImei());
		if (listeners != null && listeners.size() > 0) {
			Iterator iterator = listeners.iterator();
			while (iterator.hasNext()) {
				CarInfoCallback callback = (CarInfoCallback) iterator.next();
				callback.onCarUpdated(info);
			}
		}
	}

	/**
	 * Returns null both for an unknown IMEI and before the first report has been stored.
	 */
	public CarInfo getCarInfo(String imei) {
		if (carInfoMap != null && carInfoMap.containsKey(imei)) {
			return (CarInfo) carInfoMap.get(imei);
		}
		return null;
	}

	/**
	 * The string is uppercased first so lowercase digits decode. Each pair becomes one byte and an
	 * odd last character is dropped; "0a1" gives one byte, 0 << 4 | 10 = 10. Null or empty input
	 * returns null.
	 */
	public byte[] hexStringToBytes(String hexString) {
		if (hexString == null || hexString.equals("")) {
			return null;
		}
		hexString = hexString.toUpperCase();
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (hexCharToByte(hexChars[pos]) << 4 | hexCharToByte(hexChars[pos + 1]));
		}
		return d;
	}

	/**
	 * Clears every per-IMEI map and cancels the timer so it cannot fire for a removed device. The
	 * notification is cancelled while its id is still mapped, and only then is the id removed.
	 */
	public void removeDevice(String imei) {
		if (carInfoMap != null &&  carInfoMap.containsKey(imei)) {
			carInfoMap.remove(imei);
		}
		if (onlineStateMap != null &&  onlineStateMap.containsKey(imei)) {
			onlineStateMap.remove(imei);
		}
		if (safeStateMap.containsKey(imei)) {
			safeStateMap.remove(imei);
		}
		if (countdownTimers.containsKey(imei)) {
			((SafetyWarnTimer) countdownTimers.get(imei)).cancel();
			countdownTimers.remove(imei);
		}
		if (notificationIds.containsKey(imei)) {
			cancelNotification((Integer) notificationIds.get(imei));
		}
		removeNotificationId(imei);
	}

	/**
	 * An IMEI with no entry unboxes null and throws; the catch turns that into false, as it does
	 * for a null or empty IMEI.
	 */
	public boolean getDeviceOnlineState(String imei) {
		try {
			if (onlineStateMap == null || imei == null || imei.equals("")) {
				return false;
			}
			Logger.logInfo(TAG,
					"getDeviceOnlineState get = " + onlineStateMap.get(imei) + "; imei = " + imei);
			return (Boolean) onlineStateMap.get(imei);
		} catch (Exception e) {
			return false;
		}
	}


}
