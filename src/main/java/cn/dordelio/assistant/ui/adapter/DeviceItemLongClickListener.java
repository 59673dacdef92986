package cn.dordelio.assistant.ui.adapter;

import android.view.View;

class DeviceItemLongClickListener implements View.OnLongClickListener {
    final DeviceListAdapter adapter;

    private final DeviceViewHolder holder;

    DeviceItemLongClickListener(DeviceListAdapter adapter, DeviceViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int position = holder.getPosition();
        adapter.listener.onItemLongClick(holder.itemView, position);
        // The long press is handled, so releasing the touch does not also fire the click listener.
        return true;
    }
}
