/*
 * Tag object for PoiHistoryAdapter's last row; it holds only the adapter.
 */
package cn.dordelio.assistant.ui.adapter;

class PoiHistoryLastHolder {
	final PoiHistoryAdapter adapter;
	PoiHistoryLastHolder(PoiHistoryAdapter adapter){
		this.adapter = adapter;
	}
}
