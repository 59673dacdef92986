/*
 * Makes a grid measure the full height of all its rows, so it can sit inside a scrolling list
 * without scrolling on its own.
 */
package cn.dordelio.assistant.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridviewInListview extends GridView {
	public GridviewInListview(Context context) {
        super(context);
    }

    public GridviewInListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a measure spec can hold next to its two mode
        // bits, and AT_MOST lets the grid take what it needs.
        int expandSpec;
        // let the grid take its full height inside a scrolling list
        expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
