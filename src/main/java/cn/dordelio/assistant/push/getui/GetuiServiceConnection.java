/*
 * Connection callbacks that fill in the binding state of GetuiServiceUtil: a weak reference to the
 * service on connect, and cleared state on disconnect.
 */
package cn.dordelio.assistant.push.getui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import cn.dordelio.assistant.utils.Logger;

import java.lang.ref.WeakReference;

class GetuiServiceConnection implements ServiceConnection {
	final GetuiServiceUtil owner;

	GetuiServiceConnection(GetuiServiceUtil owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(ComponentName cn, IBinder binder) {
		try {
			GetuiService service = ((GetuiBinder) binder).getService();
			owner.serviceRef = new WeakReference(service);
		} catch (Exception e) {
			Logger.d("ServiceUtil", "onServiceConnected Exception = " + e.toString());
		}
		// Set even when the lookup failed, which leaves bound true with no service reference.
		owner.bound = true;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.d("ServiceUtil", "onServiceDisconnected");
		owner.bound = false;
		owner.serviceRef = null;
	}
}
