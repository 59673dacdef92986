/*
 * Caches the category grid of PoiHistoryAdapter's first row so a recycled row skips the lookup.
 */
package cn.dordelio.assistant.ui.adapter;

import cn.dordelio.assistant.ui.view.GridviewInListview;

class PoiSurroundHolder {
	GridviewInListview surroundGrid;
	final PoiHistoryAdapter adapter;
	PoiSurroundHolder(PoiHistoryAdapter adapter){
		this.adapter = adapter;
	}
}
