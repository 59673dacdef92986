package cn.dordelio.assistant.push.getui;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import cn.dordelio.assistant.CarAssistantApplication;
import cn.dordelio.assistant.utils.Logger;

import java.lang.ref.WeakReference;

/**
 * Lazily created single holder for a binding to GetuiService. It captures the application context
 * when constructed, then the context of each bind.
 */
public class GetuiServiceUtil {
	private final static String tag = "ServiceUtil";
	boolean bound = false;
	WeakReference serviceRef;
	private static GetuiServiceUtil instance;
	private Context context;

	public static GetuiServiceUtil getInstance() {
		if (instance == null) {
			instance = new GetuiServiceUtil();
		}
		return instance;
	}
	public GetuiServiceUtil() {
		context = CarAssistantApplication.getAppContext();
	}

	ServiceConnection connection = new GetuiServiceConnection(this);

	public void bindService(Context ctx) {
		// No new bind is made while a service reference exists. A disconnect or an unbind clears
		// the reference, which allows binding again.
		if (serviceRef == null) {
			// Unbinding has to go through the context that bound.
			context = ctx;
			Intent bindIntent = new Intent(ctx, GetuiService.class);
			ctx.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
			Log.d(tag, "startService");
		}
	}
	
	/**
	 * Returns null before the first connection, after a disconnect, or once the weakly held
	 * service has been collected.
	 */
	public GetuiService getService() {
		GetuiService service = null;
		try {
			service = (GetuiService) serviceRef.get();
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
