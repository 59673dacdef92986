/*
 * Keeps checkedMap in step with the favorites toggles. Each button's tag holds its row position,
 * and every checked change stores true or false under that position, logging only the checked
 * case.
 */
package cn.dordelio.assistant.ui.activity;

import android.util.Log;
import android.widget.CompoundButton;

/**
 * ToggleButton的ToggleButton监听类
 */
class FavoritesCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final FavoritesActivity activity;

    FavoritesCheckedListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final Integer tag = (Integer) buttonView.getTag();
        if (isChecked) {
            activity.checkedMap.put(tag, true);
            Log.i(activity.TAG, "true:" + tag);
        } else {
            activity.checkedMap.put(tag, false);
        }
    }

}
