/*
 * Caches the address, name and distance views of one PoiSearchResultAdapter row, found once when
 * the row is inflated.
 */
package cn.dordelio.assistant.ui.adapter;

import android.widget.TextView;

class PoiSearchResultHolder {
	TextView addressView;
	TextView nameView;
	TextView distanceView;
	final PoiSearchResultAdapter adapter;
	PoiSearchResultHolder(PoiSearchResultAdapter adapter){
		this.adapter = adapter;
	}
}
