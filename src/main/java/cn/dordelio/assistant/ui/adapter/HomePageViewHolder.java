/*
 * Caches the views of one device_list_item row for HomePageAdapter; getView fills it once per
 * inflated row and stores it as that row's tag.
 */
package cn.dordelio.assistant.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.dordelio.assistant.ui.view.CircleButton;

class HomePageViewHolder{
    CircleButton stateButton;
    TextView connectStateView,deviceStateTitleView;
    TextView deviceNameView,devicePositionTitleView;
    TextView devicePositionView;
    ImageView  arrowImage;
    TextView stateTitleView;
    TextView safeStationView;
}
