/*
 * Caches the address and name views of one PoiHistoryAdapter result row.
 */
package cn.dordelio.assistant.ui.adapter;

import android.widget.TextView;

class PoiHistoryResultHolder {
	TextView addressView;
	TextView nameView;
	final PoiHistoryAdapter adapter;
	PoiHistoryResultHolder(PoiHistoryAdapter adapter){
		this.adapter = adapter  ;
	}

	
}
