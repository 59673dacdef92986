/*
 * Caches the action and title views of one SystemSetupAdapter row.
 */
package cn.dordelio.assistant.ui.adapter;

import android.widget.TextView;

class SystemSetupHolder {
	TextView actionView;
	TextView titleView;
	final SystemSetupAdapter adapter;
	SystemSetupHolder(SystemSetupAdapter adapter){
		this.adapter = adapter;
	}
}
