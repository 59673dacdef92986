/*
 * A view pager that catches IllegalArgumentException thrown while deciding whether to intercept a
 * touch, and prints it instead of crashing.
 */
package cn.dordelio.assistant.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        // After such an exception the event is not intercepted, so it goes on to the child view.
        return false;
    }

}
