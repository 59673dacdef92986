/*
 * Feeds the favorites list view from the activity's poiList, recycling row views through a view
 * holder. Each row shows the address and the saved time. In edit mode a row swaps its arrow for a
 * toggle; the toggle's checked state comes from the activity's checkedMap, and its changes flow
 * back into that map through the activity's listener.
 */
package cn.dordelio.assistant.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.dordelio.assistant.R;

/**
 * 收藏列表适配器
 */
class FavoritesAdapter extends BaseAdapter {
    private final FavoritesActivity activity;

    FavoritesAdapter(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.poiList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the PoiBean, so callers read row data from
        // poiList by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FavoritesViewHolder viewHolder;
        // A new row is inflated and its views are looked up once, then kept as the row's tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            viewHolder = new FavoritesViewHolder(activity);
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.flycarassistant_favorites_item, null);
            viewHolder.arrowImage = (ImageView) convertView
                    .findViewById(R.id.img_arrow_left);
            viewHolder.toggleButton = (ToggleButton) convertView
                    .findViewById(R.id.toggle_bt);
            viewHolder.addressView = (TextView) convertView
                    .findViewById(R.id.tv_address);
            viewHolder.timeView = (TextView) convertView
                    .findViewById(R.id.tv_time_info);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FavoritesViewHolder) convertView
                    .getTag();
        }
        viewHolder.toggleButton
                .setOnCheckedChangeListener(activity.checkListener);
        // The tag must hold this position before setChecked runs below. setChecked can fire the
        // listener, which writes to checkedMap under the tag's position, so a recycled view's
        // stale tag would update the wrong row.
        viewHolder.toggleButton.setTag(position);
        // 设置地址
        viewHolder.addressView.setText(activity.poiList.get(position)
                .getAddress() + "");
        // 设置时间
        viewHolder.timeView.setText(activity.getResources().getString(
                R.string.tv_time)
                + activity.poiList.get(position).time);

        if (activity.editMode) {
            // checkedMap must hold an entry for every position in edit mode; a missing key unboxes
            // null and throws.
            viewHolder.toggleButton
                    .setChecked(activity.checkedMap.get(position));
            viewHolder.arrowImage.setVisibility(View.GONE);
            viewHolder.toggleButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.arrowImage.setVisibility(View.VISIBLE);
            viewHolder.toggleButton.setVisibility(View.GONE);
        }
        return convertView;
    }
}
