/*
 * Receives asynchronous POI results for PoiSearchModel. A null result is forwarded as null with
 * its code, and code 1000 replaces the model's pois and forwards them. Any other code with a
 * result forwards nothing.
 */
package cn.dordelio.assistant.device;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;

class PoiSearchResultListener implements OnPoiSearchListener {
	
	final PoiSearchModel owner;
	
	PoiSearchResultListener(PoiSearchModel poiSearchModel){
		owner = poiSearchModel;
	}
	
	@Override
	public void onPoiItemSearched(PoiItem item, int resultCode) {
		
	}

	@Override
	public void onPoiSearched(PoiResult poiSearchResult, int resultCode) {
		if(poiSearchResult == null){
			owner.listener.onSearchResultList(null, resultCode);
		}else if(resultCode == 1000){  // 1000 为成功返回码
			owner.pois = poiSearchResult.getPois();
			owner.listener.onSearchResultList(owner.pois, resultCode);
		}
	}
}
