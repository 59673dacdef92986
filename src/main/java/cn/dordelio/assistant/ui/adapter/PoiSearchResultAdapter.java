/*
 * ListView adapter that shows one AMap PoiItem per row with its title and snippet. When
 * showDistance is set, each row also gets the straight-line distance in meters from the
 * presenter's current location. Views are cached in a PoiSearchResultHolder kept as the row tag,
 * and AutoUtils.auto runs on every returned row. setResults replaces the list and redraws; a null
 * or empty list gives zero rows.
 */
package cn.dordelio.assistant.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.presenter.PoiSearchPresenter;
import cn.dordelio.assistant.presenter.PresenterCenter;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PoiSearchResultAdapter extends BaseAdapter {
	private List results;
	private Context context;
	private boolean showDistance;
	private static final String TAG = "PoiSearchResultAdapter";
	public PoiSearchResultAdapter(List results,Context context,boolean showDistance){
		this.results = results;
		this.context = context;
		this.showDistance = showDistance;
	}
	
	private PoiSearchPresenter getPoiSearchPresenter() {
		return PresenterCenter.getInstance().getPoiSearchPresenter();
	}
	public void setResults(List results) {
		this.results = results;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = 0;
		// A null or empty list counts as zero rows instead of throwing.
		if (results != null && results.size() > 0) {
			count = results.size();
		} 
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object object = null;
		if (results != null && results.size() > 0) {
			object = results.get(position);
		} 
		return object;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		PoiSearchResultHolder holder;
		if(convertView == null){
			holder = new PoiSearchResultHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.poi_search_result_item, parent, false);
			holder.addressView = (TextView) convertView.findViewById(R.id.result_address);
			holder.nameView = (TextView) convertView.findViewById(R.id.result_name);
			holder.distanceView = (TextView)convertView.findViewById(R.id.poi_distance);
			convertView.setTag(holder);
		}else{
			holder = (PoiSearchResultHolder) convertView.getTag();
		}
		
		if (results != null && results.size() > 0) {
			
			// When showDistance is false this block is skipped, and distanceView keeps the
			// visibility and text its layout gives it.
			if(showDistance){
				holder.distanceView.setVisibility(ViewGroup.VISIBLE);
				LatLng centerLatLng = new LatLng(((PoiItem) results.get(position)).getLatLonPoint().getLatitude(),
						((PoiItem) results.get(position)).getLatLonPoint().getLongitude());
			    float distance = AMapUtils.calculateLineDistance(getPoiSearchPresenter().getCurrentLocation(), centerLatLng);
			    // The cast truncates rather than rounds, so 152.9 meters shows as 152 followed by
			    // the meter suffix.
			    holder.distanceView.setText(new StringBuilder(String.valueOf((int) distance)).append("米").toString());
			}
			
			// The title goes into addressView and the snippet into nameView.
			holder.addressView.setText(((PoiItem) results.get(position)).getTitle());
				holder.nameView.setText(((PoiItem) results.get(position)).getSnippet());
		}
		// Runs on every call, recycled rows included, after the texts are set.
		AutoUtils.auto(convertView);
		return convertView;
		
	}

}
