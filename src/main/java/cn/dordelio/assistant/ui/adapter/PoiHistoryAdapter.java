/*
 * ListView adapter with three row types: position 0 is a grid of category shortcuts, positions 1
 * to results.size() each show one PoiBean's address and name, and the row after them uses the
 * poi_search_history_last layout. With no results only the grid row is counted. Each row type
 * keeps its own holder class as the view tag, and getViewTypeCount lets the ListView recycle views
 * only within a type. A tap on a grid cell goes to PoiHistoryItemClickListener, which reads names
 * and context from this adapter.
 */
package cn.dordelio.assistant.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.presenter.PoiSearchPresenter;
import cn.dordelio.assistant.presenter.PresenterCenter;
import cn.dordelio.assistant.ui.entity.PoiBean;
import cn.dordelio.assistant.ui.view.GridviewInListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiHistoryAdapter extends BaseAdapter {
	private List results,surroundItems;
	/**
	 * names and icons are parallel arrays: index i pairs a label with its icon, and the grid click
	 * listener uses the clicked cell position as an index into names.
	 */
	final String[] names = new String[] { "美食", "酒店", "景点", "公交站", "加油站",
			"停车场", "超市", "银行" };
	private final int[] icons = { R.drawable.meishi_u, R.drawable.dingjiudian_u,
			R.drawable.jingdian_u, R.drawable.gongjiaozhan_u,
			R.drawable.jiayouzhan_u, R.drawable.tingche_u, R.drawable.chaoshi_u,
			R.drawable.yinhang_u };
	private final int layoutMode = 1;
	Context context;
	private static final int TYPE_FIRST = 0;
	private static final int TYPE_RESULT = 1;
	private static final int TYPE_LAST = 2;
	private static final int TYPE_COUNT = TYPE_LAST + 1;
	private int viewType;
	private SimpleAdapter surroundAdapter;
	
	public PoiHistoryAdapter(Context context, List results) {
		this.context = context;
		this.results = results;
	}

	final PoiSearchPresenter getPoiSearchPresenter() {
		return PresenterCenter.getInstance().getPoiSearchPresenter();
	}
	/**
	 * Builds one map per icon with the keys image and text, matching the from array used in
	 * getView; the loop bound is icons.length, so names needs at least that many entries.
	 */
	public List buildSurroundItems() {
		surroundItems = new ArrayList();
		for (int i = 0; i < icons.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("image", icons[i]);
			// 对于mode1每个表格项中还有文本
			item.put("text", names[i]);
			surroundItems.add(item);
		}
		return surroundItems;
	}

	@Override
	public int getCount() {
		int count = 0;
		// Example: 3 results give 5 rows (grid, three results, last row); 0 results give 1 row,
		// the grid alone.
		if (results.size() == 0) {
			count = 1;
		} else {
			count = results.size() + 2;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// With 3 results, position 0 is TYPE_FIRST, 4 is TYPE_LAST and 1 to 3 are TYPE_RESULT.
		if (position == 0) {
			return TYPE_FIRST;
		} else if (position == results.size() + 1) {
			return TYPE_LAST;
		} 
		return TYPE_RESULT;
	}
	/**
	 * Must equal the number of TYPE_ values so each type gets its own recycle pool and the getTag
	 * casts in getView hold.
	 */
	public int getViewTypeCount() {  
        return TYPE_COUNT;  
    }  
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewType = getItemViewType(position);
		if (viewType == TYPE_FIRST) {
			PoiSurroundHolder holder;
			if (convertView == null) {
				holder = new PoiSurroundHolder(this);
				convertView = LayoutInflater.from(context).inflate(R.layout.poi_search_history_first, parent, false);
				holder.surroundGrid = (GridviewInListview) convertView.findViewById(R.id.poi_search_surround);
				convertView.setTag(holder);
			}else{
				holder = (PoiSurroundHolder) convertView.getTag();
			}
			
			// The grid data and its SimpleAdapter are rebuilt on every call for this row, whether
			// the row was recycled or not.
			surroundItems = buildSurroundItems();
			String[] from = { "image", "text" };
			int[] to = { R.id.image, R.id.text };
			surroundAdapter = new SimpleAdapter(context, surroundItems, R.layout.poi_search_history_first_item, from, to);
			holder.surroundGrid.setAdapter(surroundAdapter);
			holder.surroundGrid.setOnItemClickListener(new PoiHistoryItemClickListener(this));

		} else if(viewType == TYPE_RESULT) {
			PoiHistoryResultHolder holder;
			if (convertView == null) {
				holder = new PoiHistoryResultHolder(this);
				convertView = LayoutInflater.from(context).inflate(R.layout.poi_search_result_item, parent, false);
				holder.addressView = (TextView) convertView.findViewById(R.id.result_address);
				holder.nameView = (TextView) convertView.findViewById(R.id.result_name);
				convertView.setTag(holder);
			}else{
				holder = (PoiHistoryResultHolder) convertView.getTag();
			}
			
			// position - 1 skips the grid row, so row 1 shows results.get(0).
			holder.addressView.setText(((PoiBean) results.get(position - 1)).getAddress());
			holder.nameView.setText(((PoiBean) results.get(position - 1)).getAddressname());
		} else if (viewType == TYPE_LAST) {
			// The last row binds no data; its holder only marks the view's tag.
			if (convertView == null) {
				PoiHistoryLastHolder holder = new PoiHistoryLastHolder(this);
				convertView = LayoutInflater.from(context).inflate(R.layout.poi_search_history_last, parent, false);
				convertView.setTag(holder);
			}else{
				PoiHistoryLastHolder holder = (PoiHistoryLastHolder) convertView.getTag();
			}
		}
		
		return convertView;
	}
	
}
