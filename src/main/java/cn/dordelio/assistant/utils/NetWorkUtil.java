/*
 * Keeps one instance that tracks connectivity. init records the current state and then registers a
 * NetworkChangeReceiver on the application context. Each broadcast re-reads the state, and
 * onNetworkChanged forwards only real changes to PushModel, WebDataModel and DeviceBindModel, in
 * that order. isConnected and isNetworkAvailable each read the active network fresh, so they do
 * not depend on init.
 */
package cn.dordelio.assistant.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.dordelio.assistant.CarAssistantApplication;
import cn.dordelio.assistant.device.DeviceBindModel;
import cn.dordelio.assistant.device.WebDataModel;
import cn.dordelio.assistant.push.PushModel;

/**
 * 网络状态检测工具，读取 ConnectivityManager 的当前网络，并把网络变化通知给各个模块
 */
public class NetWorkUtil {
	private static final String TAG = "NetWorkUtil";

	private static NetWorkUtil instance;

	/**
	 * Last state passed on, so a broadcast that repeats it notifies no one.
	 */
	private boolean connected;

	/**
	 * Lazy creation inside a synchronized method, so concurrent first calls still share one
	 * instance.
	 */
	public static synchronized NetWorkUtil getInstance() {
		if (instance == null) {
			instance = new NetWorkUtil();
		}
		return instance;
	}

	/**
	 * 注册网络变化广播，需在 CarAssistantApplication 设置上下文之后调用
	 */
	public void init() {
		// Read before registering, so a first broadcast that repeats the starting state is dropped
		// by onNetworkChanged.
		connected = isConnected();
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		CarAssistantApplication.getAppContext().registerReceiver(new NetworkChangeReceiver(this), filter);
		Logger.log(TAG, "init connected = " + connected);
	}

	/**
	 * Called by NetworkChangeReceiver on the main thread with the state read after the broadcast.
	 */
	final void onNetworkChanged(boolean isActive) {
		// For example, connected true and isActive true returns here, and no module is notified.
		if (isActive == connected) {
			return;
		}
		// Updated before the modules are called, so the same value arriving again during a
		// notification is ignored.
		connected = isActive;
		Logger.log(TAG, "onNetworkChanged isActive = " + isActive);
		PushModel.getInstance().onNetWorkChanged(isActive);
		WebDataModel.getInstance().onNetWorkChanged(isActive);
		DeviceBindModel.getInstance().onNetworkChanged(isActive);
	}

	private NetworkInfo getActiveNetworkInfo() {
		ConnectivityManager manager = (ConnectivityManager) CarAssistantApplication.getAppContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Android returns null when there is no default network, and both checks below treat that
		// as false.
		return manager.getActiveNetworkInfo();
	}

	/**
	 * 当前网络是否已连接
	 */
	public boolean isConnected() {
		NetworkInfo info = getActiveNetworkInfo();
		// Connected means a link is up and usable.
		return info != null && info.isConnected();
	}

	/**
	 * 当前网络是否可用
	 */
	public boolean isNetworkAvailable() {
		NetworkInfo info = getActiveNetworkInfo();
		// Available is a weaker check than connected and can be true while no connection is up
		// yet.
		return info != null && info.isAvailable();
	}
}
