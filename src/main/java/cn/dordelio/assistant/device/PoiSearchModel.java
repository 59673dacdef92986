/*
 * Runs keyword searches for points of interest through the AMap PoiSearch service, either
 * city-wide or around the last known position, and passes results and selections to a single
 * SearchCallback. Each search gets a fresh PoiSearchResultListener, which stores the returned page
 * in pois and forwards it. onListItemClick later indexes that same list. The city is looked up
 * again at every search.
 */
package cn.dordelio.assistant.device;

import android.content.Context;
import android.util.Log;

import cn.dordelio.assistant.CarAssistantApplication;
import cn.dordelio.assistant.callback.PoiCallback;
import cn.dordelio.assistant.presenter.callback.SearchCallback;
import cn.dordelio.assistant.ui.database.PoiDao;
import cn.dordelio.assistant.ui.entity.PoiBean;
import cn.dordelio.assistant.ui.entity.SearchInfo;
import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.SharedPreferencesHelper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.amap.api.services.poisearch.PoiSearch.SearchBound;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchModel implements PoiCallback{
	
	private static final String logTag = "PoiSearchModel";
	private Context context;
	private Query query;
	private PoiSearch poiSearch;
	/**
	 * Reset to 0 before every search, so only the first page of 10 results is requested.
	 */
	private int pageNum = 0; 
	SearchCallback listener;
	/**
	 * Replaced on each successful search, so list positions refer to the latest result.
	 */
	List pois = new ArrayList();
	private String city = "广州";
	
	public PoiSearchModel() {
		super();
		context = CarAssistantApplication.getAppContext();
	}

	/**
	 * Looked up at each search: the model is built at start, before the first fix.
	 * City order: the last successful fix first, then the stored city if that fix has an empty
	 * city. With no fix at all, the default city above is kept.
	 */
	private void updateCity() {
		if(LocationModel.getInstance().getLastLocation() != null)
			city = LocationModel.getInstance().getLastLocation().getCity();
		// A null city from the fix also falls back to the stored value.
		if (city == null || city.equals("")) {
			city = SharedPreferencesHelper.getStringDirect("locationcity");
		}
	}
	
	@Override
	public void onListItemClick(int position, PoiDao poiDao) {
		Logger.debug(logTag, "onListItemClick position = "+position);
		double lat = ((PoiItem)pois.get(position)).getLatLonPoint().getLatitude();
		double lon = ((PoiItem)pois.get(position)).getLatLonPoint().getLongitude();
		String address = ((PoiItem)pois.get(position)).toString() +"";
		String poi_id = ((PoiItem)pois.get(position)).getPoiId();
		Log.e(logTag, "latitude = "+lat+";longitude = "+lon+"; address = "+address);
		poiDao.insertSearchHistory((PoiItem) pois.get(position));
		
		SearchInfo info = new SearchInfo(true, lat, lon, address, poi_id);
		if(listener != null){
			listener.onSearchInfo(info);
		}
	}
	
	@Override
	public void setListener(SearchCallback listener) {
		this.listener = listener;
	}
	
	/**
	 * Builds the same SearchInfo as onListItemClick, but from a PoiBean and without touching pois
	 * or the dao.
	 */
	@Override
	public void onPoiBeanSelected(PoiBean poi){
		double lat = poi.getLatitude();
		double lon = poi.getLongitude();
		String address = poi.getAddress();
		String poi_id = poi.getPoi_id();
		SearchInfo info = new SearchInfo(true, lat, lon, address, poi_id);
		if(listener != null){
			listener.onSearchInfo(info);
		}
	}
	
	@Override
	public void searchPoi(String keyword){
		pageNum = 0;
		updateCity();
		query = new Query(keyword, "", city);// 第一个参数表示所要搜索的关键字，第二个参数表示要搜索的POI类型，第三个参数表示城市区号或者城市名
		query.setPageSize(10);// 设置每页多少条数据
		query.setPageNum(pageNum);// 设置查询第几页
		poiSearch = new PoiSearch(context, query);
		poiSearch.setOnPoiSearchListener(new PoiSearchResultListener(this));
		poiSearch.searchPOIAsyn();// 异步调用搜索接口
	}
	
	@Override
	public void searchNearbyPoi(String keyword){
		LatLng latLng = LocationModel.getInstance().getLastLatLng();
		if(latLng!=null){
			pageNum = 0;
			updateCity();
			query = new Query(keyword, "", city);
			query.setPageSize(10);// 设置每页多少条数据
			query.setPageNum(pageNum);// 设置查询第几页
			poiSearch = new PoiSearch(context, query);
			poiSearch.setBound(new SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 5000));
			poiSearch.setOnPoiSearchListener(new PoiSearchResultListener(this));
			poiSearch.searchPOIAsyn();// 异步扫描
		}
	}
	
	
	

}
