/*
 * RecyclerView adapter that inflates device_list_item rows into DeviceViewHolder instances and
 * fills every row with the same fixed text and image, whatever its position. onCreateViewHolder
 * and onBindViewHolder only cast and delegate to createDeviceHolder and bindDeviceHolder. Click
 * and long-click listeners are attached while binding, and only if a DeviceItemListener was set
 * first.
 */
package cn.dordelio.assistant.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.dordelio.assistant.R;

import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List items;
    /**
     * Package-private so both listener classes can read it; the two setters write this one field,
     * so the latest call serves clicks and long clicks alike.
     */
    DeviceItemListener listener;

    public DeviceListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public DeviceListAdapter(Context context, List items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public DeviceViewHolder createDeviceHolder(ViewGroup parent, int viewType) {
        return new DeviceViewHolder(this, inflater.inflate(R.layout.device_list_item, parent, false));
    }

    public void bindDeviceHolder(DeviceViewHolder holder, int position) {
        holder.stateImage.setBackgroundResource(R.drawable.carinfo);
        holder.connectStateView.setText("11");
        holder.devicePositionView.setText("11");
        holder.deviceNameView.setText("11");
        // Rows bound while this is null get no listeners; a listener set later reaches only rows
        // bound after that.
        if (listener != null) {
            holder.itemView.setOnClickListener(new DeviceItemClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new DeviceItemLongClickListener(this, holder));
        }
    }

    public void setItemListener(DeviceItemListener listener) {
        this.listener = listener;
    }

    public void setItemLongListener(DeviceItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Fixed at four rows; items does not affect the count.
        return 4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns DeviceViewHolder instances.
        bindDeviceHolder((DeviceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDeviceHolder(parent, viewType);
    }
    
}
