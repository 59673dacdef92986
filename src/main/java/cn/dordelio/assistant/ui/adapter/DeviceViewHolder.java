/*
 * Holds the three text views and the state image of one device_list_item row, looked up once by id
 * when the holder is built, together with the adapter that created it.
 */
package cn.dordelio.assistant.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dordelio.assistant.R;

/**
 * Views of device_list_item used by DeviceListAdapter.
 */
class DeviceViewHolder extends RecyclerView.ViewHolder {
    TextView connectStateView,deviceNameView,devicePositionView;
    ImageView  stateImage;
	final DeviceListAdapter adapter;
	
	public DeviceViewHolder(DeviceListAdapter adapter, View view) {
		super(view);
        this.adapter = adapter;
        connectStateView = (TextView) view.findViewById(R.id.text_connect_state);
        deviceNameView = (TextView)view.findViewById(R.id.device_name);
        devicePositionView = (TextView)view.findViewById(R.id.device_position);
        stateImage = (ImageView) view.findViewById(R.id.state);
	}
    
}
