/*
 * Handles taps on favorites rows, choosing the mode by comparing the edit button's text with
 * string resources. When the button shows the edit label, the tapped place's address, coordinates
 * and id are broadcast with the SEND_LOCATION action, and the main function screen is started.
 * When it shows the finish label, the row's check state is toggled.
 */
package cn.dordelio.assistant.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.dordelio.assistant.R;

/**
 * 收藏列表条目点击事件监听
 */
class FavoritesItemClickListener implements AdapterView.OnItemClickListener {
    private final FavoritesActivity activity;

    FavoritesItemClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
                            int position, long id) {
        // If the button text matches neither resource, the tap does nothing.
        if (activity.getResources().getString(R.string.fav_edit).equals(
                activity.editButton.getText().toString())) {
            Intent intent = new Intent(activity, MainFunctionActivity.class);
            Intent locationIntent = new Intent();
            locationIntent.putExtra("address", activity.poiList.get(position)
                    .getAddress());
            locationIntent.putExtra("latitude", activity.poiList.get(position)
                    .getLatitude());
            locationIntent.putExtra("longitude", activity.poiList.get(position)
                    .getLongitude());
            locationIntent.putExtra("poi_id", activity.poiList.get(position)
                    .getPoi_id());
            locationIntent.setAction("SEND_LOCATION");
            activity.sendBroadcast(locationIntent);
            activity.startActivity(intent);

        } else if (activity.getResources().getString(R.string.fav_finsh)
                .equals(activity.editButton.getText().toString())) {
            // A tap flips the tapped row's check state.
            activity.checkedMap.put(position, !activity.checkedMap.get(position));
            // Redraws the list so the row's toggle shows the new value from checkedMap.
            activity.adapter.notifyDataSetChanged();
        }

    }

}
