/*
 * Forwards a click on a device row to the adapter's DeviceItemListener, passing the row view and
 * the holder's position at the moment of the click.
 */
package cn.dordelio.assistant.ui.adapter;

import android.view.View;

class DeviceItemClickListener implements View.OnClickListener {
    final DeviceListAdapter adapter;

    private final DeviceViewHolder holder;

    DeviceItemClickListener(DeviceListAdapter adapter, DeviceViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getPosition();
        adapter.listener.onItemClick(holder.itemView, position);
    }
    
}
