/*
 * Binds a list of CarItem entries to list rows for CarContionActivity. updateItems swaps in a new
 * list and asks the list view to rebind. getView inflates a fresh row on every call and stores
 * that row's icon and label views in the activity's shared iconView and labelView fields. It then
 * sets the icon from the item's state and the label from its name plus value.
 */
package cn.dordelio.assistant.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.ui.entity.CarItem;

import java.util.List;

/**
 * 显示车辆信息
 *
 */
class CarConditionAdapter extends BaseAdapter {
	final CarContionActivity activity;
	private Context context;

	/**
	 * Raw list; getView casts every element to CarItem, so an element of any other type throws
	 * ClassCastException when its row is drawn.
	 */
	private List items;

	public CarConditionAdapter(CarContionActivity activityptr,
			Context context, List list) {
		activity = activityptr;
		this.context = context;
		this.items = list;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list appear
	 * on the next rebind.
	 */
	public void updateItems(List list) {
		this.items = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View contentview, ViewGroup parent) {

		// The recycled contentview passed in is ignored and a new row layout is inflated each
		// time.
		contentview = View.inflate(activity,
				R.layout.flycarassistant_car_condition_item, null);// 每个条目布局相等
		activity.iconView = (ImageView) contentview
				.findViewById(R.id.img_car_condition);
		activity.labelView = (TextView) contentview
				.findViewById(R.id.car_condition_info);
		if (activity.iconView != null) {
			// States 0 and 2 both show the off icon and state 1 shows the on icon; any other state
			// leaves the layout's default image.
			if (((CarItem) items.get(position)).getState() == 0) {
				activity.iconView.setImageResource(((CarItem) items.get(position))
						.getIconoff());
			} else if (((CarItem) items.get(position)).getState() == 1) {
				activity.iconView.setImageResource(((CarItem) items.get(position))
						.getIconon());
			} else if (((CarItem) items.get(position)).getState() == 2) {
				activity.iconView.setImageResource(((CarItem) items.get(position))
						.getIconoff());
			}
		}
		// The label is plain concatenation with no separator, e.g. name "Fuel" and value "50%"
		// give "Fuel50%".
		activity.labelView.setText(((CarItem) items.get(position)).getIconName()
				+ ((CarItem) items.get(position)).getValues());
		return contentview;
	}
}
