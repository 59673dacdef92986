/*
 * Caches the four views of one favorites row, so the adapter looks them up only when the row is
 * inflated; the adapter fills these fields and stores the holder as the row's tag.
 */
package cn.dordelio.assistant.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * item布局ViewHolder
 */
class FavoritesViewHolder {
    /**
     * 组件ToggeleButton控件声明
     */
    ToggleButton toggleButton;
    /**
     * 组件地址TextView控件声明
     */
    TextView addressView;
    /**
     * 组件时间TextView控件声明
     */
    TextView timeView;
    /**
     * 组件ImageView控件声明
     */
    ImageView arrowImage;

    FavoritesViewHolder(FavoritesActivity activity) {
        this.activity = activity;
    }

    private final FavoritesActivity activity;
}
