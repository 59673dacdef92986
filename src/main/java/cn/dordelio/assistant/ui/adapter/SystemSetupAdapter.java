/*
 * ListView adapter for a settings list. Row 0 is a header whose action text depends on whether
 * SystemSettingPresenter reports an upgrade check, and rows 1 to 3 show the entries of items. Both
 * row types inflate system_set_up_item and cache its views in a SystemSetupHolder tag, and
 * getViewTypeCount keeps their recycle pools apart.
 */
package cn.dordelio.assistant.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.presenter.PresenterCenter;
import cn.dordelio.assistant.presenter.SystemSettingPresenter;

public class SystemSetupAdapter extends BaseAdapter {
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_ITEM = 1;
	private static final int TYPE_COUNT = 2;
	private int viewType;
	private String version;
	/**
	 * Row n shows items[n - 1]; for example, row 2 shows the second entry.
	 */
	private String[] items = new String[] { "消息通知",  "功能介绍", "评价" };
	private Context context;
	
	public SystemSetupAdapter(Context context,String version){
		this.context = context;
		this.version = version;
	}
	private SystemSettingPresenter getSystemSettingPresenter(){
		return PresenterCenter.getInstance().getSystemSettingPresenter();
	}
	@Override
	public int getCount() {
		// The header row, then one row for each of items.
		return items.length + 1;
	}

	@Override
	public Object getItem(int position) {
		// The position itself serves as the item; no separate data object is kept.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return TYPE_HEADER;
		} else {
			return TYPE_ITEM;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 viewType = getItemViewType(position);
		if(viewType == TYPE_HEADER){
			SystemSetupHolder holder;
			if(convertView == null){
				holder = new SystemSetupHolder(this);
				convertView = LayoutInflater.from(context).inflate(R.layout.system_set_up_item, parent, false);
				holder.actionView = (TextView) convertView.findViewById(R.id.action_name);
				holder.titleView = (TextView) convertView.findViewById(R.id.title_name);
				convertView.setTag(holder);
			}else{
				holder = (SystemSetupHolder) convertView.getTag();
			}
			// The presenter is read on every header bind, so a redraw picks up a changed check
			// result.
			if(getSystemSettingPresenter().isUpgradeChecked()){
				holder.actionView.setText(context.getResources().getString(R.string.upgrade_note));
				
			}else{
				
				holder.actionView.setText(context.getResources().getString(R.string.current_version));
			}
		}else{
			SystemSetupHolder holder;
			if(convertView == null){
				holder = new SystemSetupHolder(this);
				convertView = LayoutInflater.from(context).inflate(R.layout.system_set_up_item, parent, false);
				holder.actionView = (TextView) convertView.findViewById(R.id.action_name);
				holder.titleView = (TextView) convertView.findViewById(R.id.title_name);
				convertView.setTag(holder);
			}else{
				holder = (SystemSetupHolder) convertView.getTag();
			}
			// INVISIBLE hides the action text but keeps its layout space, so item rows keep the
			// header row's layout.
			holder.actionView.setVisibility(View.INVISIBLE);
			// position - 1 skips the header row.
			holder.titleView.setText(items[position-1]);
		}
		
		 return convertView;
	}
	/**
	 * Two pools, for TYPE_HEADER and TYPE_ITEM, so a header view is never recycled into an item
	 * row.
	 */
	public int getViewTypeCount() {  
        return TYPE_COUNT;  
    }  
}
