/*
 * Callback for plain and long presses on a device row, given the row view and its position.
 */
package cn.dordelio.assistant.ui.adapter;

import android.view.View;

public  interface DeviceItemListener {

    public void onItemClick(View itemView, int position);

    public void onItemLongClick(View itemView, int position);

}
