/*
 * Checks that PhotoViewPager survives a move event that lacks the pointer it was following. The
 * nested shadow makes a negative pointer index throw, so the test fails if the pager passes such
 * an index on. After a down with one pointer, a move carrying only pointer id 5 must be neither
 * intercepted nor allowed to throw.
 */
package cn.dordelio.assistant.ui.view;

import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMotionEvent;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoViewPagerTest.AndroidMotionEvent.class)
public class PhotoViewPagerTest {
    /** Android answers a pointer index out of range with IllegalArgumentException (Robolectric: IllegalStateException). */
    @Implements(MotionEvent.class)
    public static class AndroidMotionEvent extends ShadowMotionEvent {
        @Implementation
        protected static float nativeGetAxisValue(long event, int axis, int pointerIndex, int history) {
            // Only a negative index is rejected here; every other index goes on to Robolectric's
            // own lookup.
            if (pointerIndex < 0) {
                throw new IllegalArgumentException("pointerIndex out of range");
            }
            return ShadowMotionEvent.nativeGetAxisValue(event, axis, pointerIndex, history);
        }
    }

    @Test
    public void aPinchThatLosesThePagersFingerDoesNotCrashIt() {
        PhotoViewPager pager = new PhotoViewPager(RuntimeEnvironment.getApplication());
        pager.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the move carries only another finger: the one the pager follows is gone from the event
        MotionEvent.PointerProperties other = new MotionEvent.PointerProperties();
        // Id 5 is not the pointer from the down event, so the pointer the pager follows cannot be
        // found in this move.
        other.id = 5;
        MotionEvent.PointerCoords at = new MotionEvent.PointerCoords();
        at.x = 60;
        // One pointer at x 60; the trailing arguments are meta state 0, button state 0, precisions
        // 1 and 1, then device, edge flags, source and flags, all 0.
        MotionEvent move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] {other},
                new MotionEvent.PointerCoords[] {at}, 0, 0, 1, 1, 0, 0, 0, 0);
        assertFalse(pager.onInterceptTouchEvent(move));
    }
}
