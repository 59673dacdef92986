/*
 * Bound service that drives the Baidu push SDK. Each PushController call becomes a Message that
 * PushHandler handles on the looper of a dedicated worker thread. The handler then calls back into
 * startPushSdk, stopPushSdk, resumePushWork, loginWithInfo or registerDevice, so SDK and HTTP work
 * stay off the caller's thread. onCreate queues the first start itself, and onDestroy quits the
 * worker thread.
 */
package cn.dordelio.assistant.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import cn.dordelio.assistant.ui.entity.LoginInfo;
import cn.dordelio.assistant.utils.HttpClient;
import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.MetaDataUtil;
import cn.dordelio.assistant.utils.WorkerThread;

import com.baidu.android.pushservice.PushManager;
import com.squareup.okhttp.Callback;

/**
 * 百度推送服务
 */
public class PushService extends Service implements PushController {
	private final String tag = "PushService";

	/**
	 * Changed only through setRunning; nothing in this service sets it by itself.
	 */
	public boolean running = false;
	/**
	 * PushHandler dispatches on these.
	 */
	static final int MSG_START = 1;
	static final int MSG_STOP = 2;
	static final int MSG_RESUME = 3;
	static final int MSG_POST_INFO = 4;
	static final int MSG_BIND_DEVICE = 5;

	private PushBinder binder;
	WorkerThread workThread = new WorkerThread("push service");
	/**
	 * Field initializers run in order, so workThread exists before its looper is handed to the
	 * handler.
	 */
	Handler handler = new PushHandler(this, workThread.getLooper());
	Callback callback = new PushHttpCallback(this);

	@Override
    public IBinder onBind(Intent intent) {

		return binder;        
    }

	@Override
    public void onCreate() {
        
        super.onCreate();
        Log.d(tag, "onCreate===");
        binder = new PushBinder(this);
        // Queues MSG_START, so the SDK starts on the worker thread instead of the main thread.
        start();
    }

	@Override
    public void onDestroy() {
        
        super.onDestroy();
        workThread.quit();
    }

	@Override
	@Deprecated
    public void onStart(Intent intent, int startId) {
        
        super.onStart(intent, startId);
        Log.d(tag, "onStart");
    }
	
	 @Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			
			// The system does not recreate the service on its own after killing it.
			return START_NOT_STICKY;
		}
	
	private Message buildMessage(int what, Object data) {
		Message message = new Message();
		message.what = what;
		message.obj = data;
		return message;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public void start() {
		handler.sendMessage(buildMessage(MSG_START, null));
	}

	@Override
	public void stop() {
		handler.sendMessage(buildMessage(MSG_STOP, null));
	}

	@Override
	public void resume() {
		handler.sendMessage(buildMessage(MSG_RESUME, null));
	}

	@Override
	public void postInfo(LoginInfo loginInfo) {
		// A null LoginInfo queues nothing but is still logged.
		if (loginInfo != null) {
			handler.sendMessage(buildMessage(MSG_POST_INFO, loginInfo));
		}
		Logger.d(tag, "post info = " + loginInfo);
	}

	@Override
	public void bindDevice(LoginInfo loginInfo) {
		if (loginInfo != null) {
			handler.sendMessage(buildMessage(MSG_BIND_DEVICE, loginInfo));
		}
		Logger.d(tag, "bindDevice info = " + loginInfo);
	}

	final void startPushSdk() {
		// The API key comes from the manifest meta-data entry api_key.
		PushManager.startWork(getApplicationContext(),
				0, MetaDataUtil.getMetaValue(this, "api_key"));
	}

	final void stopPushSdk() {
		PushManager.stopWork(getApplicationContext());
	}

	final void resumePushWork() {
		PushManager.resumeWork(getApplicationContext());
		Logger.d(tag, "doResumeWork");
	}

	final void registerDevice(LoginInfo loginInfo) {
		// Unlike loginWithInfo, this passes the callback, so the server response is logged.
		HttpClient.getInstance().postLoginInfo(loginInfo, callback);
	}

	final void loginWithInfo(LoginInfo loginInfo) {
		HttpClient.getInstance().postLoginInfo(loginInfo, null);
	}
}
