/*
 * Puts DeviceListAdapter in a RecyclerView inside a bare activity and checks its rows and
 * listener. Measuring and laying out the list at 480 by 2000 pixels makes it bind its rows, four
 * of them. The third row's device name and state background are checked. press then sends a short
 * and a long touch, so the listener must record one tap and one long press, with no extra tap for
 * the long one.
 */
package cn.dordelio.assistant.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.dordelio.assistant.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceListAdapterTest {
    @Test
    public void showsItsRowsAndPassesTapsAndLongPressesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        DeviceListAdapter adapter = new DeviceListAdapter(activity);
        List<String> events = new ArrayList<>();
        adapter.setItemListener(new DeviceItemListener() {
            public void onItemClick(View itemView, int position) { events.add("tap " + position); }
            public void onItemLongClick(View itemView, int position) { events.add("long " + position); }
        });
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Without an exact measure and layout, the RecyclerView creates no child rows to inspect.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertEquals(4, list.getChildCount());
        View row = list.getChildAt(2);
        assertEquals("11", ((TextView) row.findViewById(R.id.device_name)).getText().toString());
        assertNotNull(row.findViewById(R.id.state).getBackground());
        press(row, 0);
        press(row, 1000);
        // A zero-length hold counts as a tap. A 1000 ms hold passes the long-press timeout, and
        // the listener must not report a tap for it as well.
        assertEquals("a long press is no tap too", "[tap 2, long 2]", events.toString());
    }

    /** A finger on the row, lifted after holdMillis. */
    private static void press(View row, long holdMillis) {
        // Both events share this down time, so they form one gesture; the up event's time comes
        // after the looper has advanced by holdMillis.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advancing the main looper lets the view's posted long-press check run once the hold is
        // long enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the row is unpressed
    }
}
