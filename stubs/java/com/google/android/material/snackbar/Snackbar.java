// Stand-in for the material library's snackbar: a message bar at the bottom of the screen, with
// an optional action, shown for a while or until dismissed.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_LONG = 0;

    /** The bar; its first child is the SnackbarContentLayout. */
    public final ViewGroup g;
    /** Whether an action is set. */
    public boolean y;
    private final ViewGroup parent;
    private final int duration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        g = new FrameLayout(parent.getContext());
        g.setBackgroundColor(0xFF323232);
        g.setPadding(24, 12, 24, 12);
        g.addView(new SnackbarContentLayout(parent.getContext(), text));
    }

    /** Makes a snackbar for the nearest frame around view (view itself included). */
    public static Snackbar a(View view, CharSequence text, int duration) {
        View frame = view;
        // Takes the nearest FrameLayout, while the real snackbar prefers a CoordinatorLayout.
        while (!(frame instanceof FrameLayout)) {
            frame = (View) frame.getParent();
        }
        return new Snackbar((ViewGroup) frame, text, duration);
    }

    /** Shows the bar; a long one is dismissed after 2.75 s. */
    public void i() {
        parent.addView(g, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Any other duration stays until dismissed, while the real bar also times out short and
        // custom durations.
        if (duration == LENGTH_LONG) {
            g.postDelayed(this::dismiss, 2750);
        }
    }

    /** Takes the bar off the screen. */
    public void dismiss() {
        parent.removeView(g);
    }
}
