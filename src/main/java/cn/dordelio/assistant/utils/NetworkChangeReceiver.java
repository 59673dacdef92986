package cn.dordelio.assistant.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives CONNECTIVITY_ACTION and hands the current connection state to NetWorkUtil.
 */
class NetworkChangeReceiver extends BroadcastReceiver {

	final NetWorkUtil owner;

	NetworkChangeReceiver(NetWorkUtil owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.onNetworkChanged(owner.isConnected());
	}
}
