/*
 * ListView adapter that shows each DeviceInfo in devices as a device_list_item row. It keeps the
 * row's views in a HomePageViewHolder stored as the row tag, so recycled rows skip the id lookups.
 * getView picks one of two looks: a gray unbound look when the state is -1 and the car position is
 * empty, or a bound look whose button color and texts follow the device state (0, 1 or other) and
 * the connect state (2 or other). Both looks then set the name and position text. setDevices swaps
 * the list and asks the list view to redraw.
 */
package cn.dordelio.assistant.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.ui.view.CircleButton;
import cn.dordelio.assistant.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends BaseAdapter {
	/**
	 * Starts as an empty list; setDevices may replace it, and getCount calls size() on it without
	 * a null check.
	 */
	private List devices;//记得存储的设备信息放进去
	private Context context;
	private static final String TAG = "HomePageAdapter";
	public HomePageAdapter(Context context){
		this.context = context;
		devices = new ArrayList(); 
	}
	
	/**
	 * Returns null for a null or empty list; otherwise get(position) is called directly, so a
	 * position outside the list throws.
	 */
	public DeviceInfo getDevice(int position){
		DeviceInfo info = null;
		if(devices != null && devices.size() > 0){
			info = (DeviceInfo)devices.get(position);
		}
		return info;
	}
	
	public void setDevices(List devices) {
		this.devices = devices;
		// Redraws the visible rows from the new list.
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		return getDevice(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomePageViewHolder viewHolder = null;
		// No row to recycle: inflate one, look up its views once, and keep them in a new holder
		// under the tag.
		if (convertView == null) {
			viewHolder = new HomePageViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.device_list_item, parent, false);
			viewHolder.connectStateView  = (TextView)convertView.findViewById(R.id.text_connect_state);
			viewHolder.deviceStateTitleView = (TextView)convertView.findViewById(R.id.text1_state);
			viewHolder.deviceNameView = (TextView)convertView.findViewById(R.id.device_name);
			viewHolder.devicePositionView = (TextView)convertView.findViewById(R.id.device_position);
			viewHolder.devicePositionTitleView = (TextView)convertView.findViewById(R.id.device_position_title);
			viewHolder.stateButton = (CircleButton)convertView.findViewById(R.id.state);
			viewHolder.arrowImage = (ImageView)convertView.findViewById(R.id.img_arrow);
			viewHolder.stateTitleView = (TextView)convertView.findViewById(R.id.text_state_title);
			viewHolder.safeStationView = (TextView)convertView.findViewById(R.id.text_safe_station);
			convertView.setTag(viewHolder);
			Logger.debug(TAG, "getView new contentView");
		}else {
			// A recycled row brings back the holder its views were cached in.
			viewHolder = (HomePageViewHolder) convertView.getTag();
		}
		
		DeviceInfo info = (DeviceInfo)(devices.get(position));
		// A null entry skips all updates, so a recycled row keeps whatever it last showed.
		if(info != null){
			
			// Both conditions are needed for the unbound look; state -1 with a known position goes
			// to the bound branch and ends in its final else, showing the disconnect color.
			if(info.getDeviceState() == -1 && info.getCarPosition().equals("")){
				//设备未绑定的初始状态
				viewHolder.stateButton.setColor(context.getResources().getColor(R.color.device_list_unbind_gray));
				viewHolder.deviceNameView.setTextColor(context.getResources().getColor(R.color.device_list_unbind_gray));
				viewHolder.devicePositionView.setTextColor(context.getResources().getColor(R.color.device_list_unbind_gray));
				viewHolder.devicePositionTitleView.setTextColor(context.getResources().getColor(R.color.device_list_unbind_gray));
				viewHolder.connectStateView.setTextColor(context.getResources().getColor(R.color.device_list_unbind_gray));
				viewHolder.deviceStateTitleView.setTextColor(context.getResources().getColor(R.color.device_list_unbind_gray));
				// Level 1 here and level 0 in the bound branch; the arrow drawable decides what
				// each level shows.
				viewHolder.arrowImage.setImageLevel(1);
				viewHolder.stateTitleView.setTextColor(context.getResources().getColor(R.color.device_list_unbind_gray));
				
				// Cleared so a recycled row does not keep another device's safe or unsafe text.
				viewHolder.safeStationView.setText("");
				viewHolder.connectStateView.setText(R.string.device_position_unknow);
				viewHolder.stateTitleView.setText(R.string.device_state_unbind);
			}else{
				//修改ui改设备已绑定
				viewHolder.deviceNameView.setTextColor(context.getResources().getColor(R.color.device_list_binded_title));
				viewHolder.devicePositionTitleView.setTextColor(context.getResources().getColor(R.color.device_list_binded_title));
				viewHolder.devicePositionView.setTextColor(context.getResources().getColor(R.color.device_list_binded_title));
				viewHolder.deviceStateTitleView.setTextColor(context.getResources().getColor(R.color.device_list_binded_title));
				viewHolder.connectStateView.setTextColor(context.getResources().getColor(R.color.device_list_binded_title));
				viewHolder.arrowImage.setImageLevel(0);
				//设备连接状态
				if(info.getDeviceState() == 0){
					// State 0: theme-colored button, the start text and an empty safety text.
					viewHolder.stateButton.setColor(context.getResources().getColor(R.color.theme_color));
					viewHolder.connectStateView.setText(R.string.device_state_start);
					viewHolder.safeStationView.setText("");
				}else if(info.getDeviceState() == 1){
					// State 1: the button color and the safety text both follow isDeviceSafe.
					viewHolder.connectStateView.setText(R.string.device_state_stalled);
					if(info.isDeviceSafe()){
						viewHolder.stateButton.setColor(context.getResources().getColor(R.color.theme_color));
						viewHolder.safeStationView.setText(R.string.safe);
					}else{
						viewHolder.stateButton.setColor(context.getResources().getColor(R.color.device_list_connect_state_start));
						viewHolder.safeStationView.setText(R.string.unsafe);
					}
					
				}else{
					// 3, or no state yet: a recycled row must not keep another device's state
					viewHolder.stateButton.setColor(context.getResources().getColor(R.color.device_list_connect_state_disconnect));
					viewHolder.connectStateView.setText(R.string.device_position_unknow);
					viewHolder.safeStationView.setText("");
				}
				//手机是否连接车机
				if(info.getConnectState() == 2){
					// Only connect state 2 gives the connected text; any other value, 0 or 1
					// included, gives the disconnected text and color.
					viewHolder.stateTitleView.setTextColor(context.getResources().getColor(R.color.device_list_connect_state_stop));
					viewHolder.stateTitleView.setText(R.string.device_state_connect);
				}else{
					viewHolder.stateTitleView.setTextColor(context.getResources().getColor(R.color.device_list_connect_state_start));
					viewHolder.stateTitleView.setText(R.string.device_state_disconnect);
				}
				
			}
			// Set for both looks, after the branch, so the name always matches this position's
			// device.
			viewHolder.deviceNameView.setText(info.getDeviceName());
			// An empty position shows the unknown-position string instead of a blank field.
			if(info.getCarPosition().equals("")){
				viewHolder.devicePositionView.setText(R.string.device_position_unknow);

			}else{
				viewHolder.devicePositionView.setText(info.getCarPosition());

			}
		}
		
		return convertView;
	}
}
