package cn.dordelio.assistant.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import cn.dordelio.assistant.CarAssistantApplication;
import cn.dordelio.assistant.utils.Logger;

import java.lang.ref.WeakReference;

/**
 * Lazily created single holder for a binding to PushService. It captures the application context
 * when constructed, then the context of each bind.
 */
public class PushServiceUtil {
	private final static String tag = "ServiceUtil";
	boolean bound = false;
	WeakReference serviceRef;
	private static PushServiceUtil instance;
	private Context context;

	public static PushServiceUtil getInstance() {
		if (instance == null) {
			instance = new PushServiceUtil();
		}
		return instance;
	}
	public PushServiceUtil() {
		context = CarAssistantApplication.getAppContext();
	}

	ServiceConnection connection = new PushServiceConnection(this);

	public void bindService(Context ctx) {
		// No new bind is made while a service reference exists. A disconnect or an unbind clears
		// the reference, which allows binding again.
		if (serviceRef == null) {
			// Unbinding has to go through the context that bound.
			context = ctx;
			Intent bindIntent = new Intent(ctx, PushService.class);
			ctx.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
			Log.d(tag, "startService");
		}
	}
	
	/**
	 * Returns null before the first connection, after a disconnect, or once the weakly held
	 * service has been collected.
	 */
	public PushService getService() {
		PushService service = null;
		try {
			service = (PushService) serviceRef.get();
		} catch (Exception e) {

		}
		return service;
	}

	public void unbindService() {
		try {
			// Failures such as not being bound are logged, not thrown.
			context.unbindService(connection);
		} catch (Exception e) {
			Logger.e(tag, "stopService Exception = " + e.toString());
		}
		// The system reports no disconnect for an unbind of our own, so a later bind starts anew.
		bound = false;
		serviceRef = null;
	}
}
