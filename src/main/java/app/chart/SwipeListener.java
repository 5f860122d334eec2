/*
 * Detects horizontal flings on whatever view this listener is set on and calls an overridable hook
 * for each direction. onTouch feeds every touch event into one GestureDetector. Its listener
 * checks the fling's distance, direction and speed before it picks a hook. The thresholds are
 * public constants.
 */
package app.chart;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns a horizontal fling into onSwipeLeft or onSwipeRight. Subclasses
 * override the side they handle.
 */
public class SwipeListener implements View.OnTouchListener {

    /**
     * Minimum distance in pixels along x between the down point and the up point.
     */
    public static final int SWIPE_DISTANCE = 100;
    /**
     * Minimum speed in pixels per second along x, which is how GestureDetector reports fling
     * velocity.
     */
    public static final int SWIPE_VELOCITY = 100;

    public final GestureDetector gestureDetector;

    public SwipeListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming to this listener,
                // so a later fling can be seen.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Without the starting event no distance can be computed, so the fling is ignored.
                if (e1 == null) {
                    return false;
                }
                // Example: down at x=300 and up at x=120, with dy=40 and velocityX=-900, gives
                // dx=-180. That is longer than 100 and longer than |dy|, so onSwipeLeft runs.
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Only a mostly horizontal, long and fast enough move counts as a swipe.
                if (Math.abs(dx) <= Math.abs(dy) || Math.abs(dx) < SWIPE_DISTANCE
                        || Math.abs(velocityX) < SWIPE_VELOCITY) {
                    return false;
                }
                if (dx > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns the detector's answer, so the event counts as consumed whenever the detector
        // handled it.
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }
}
