/*
 * Drives the onboarding activity under Robolectric with synthetic horizontal swipes. Each path
 * must end by starting MainActivity and finishing: the start button after paging to the third
 * title, or a right swipe on the first page. The second test launches the activity twice in one
 * application, so the second launch depends on state the first run left behind and must never add
 * the onboarding fragment.
 */
package com.eldario.wifigenie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.screens.OnboardingFragment;

import com.eldario.wifigenie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: onboarding on the first start, the main screen straight away afterwards. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    /**
     * Sends three events 50 ms apart along y = 500 with one shared down time, so they form a
     * single gesture; for 900 to 100 the move passes x = 500 and the finger travels left.
     */
    private static void swipe(View view, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, 500, 0));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call on the same activity
     * sees a later intent or null; a null intent makes this throw before any assertion.
     */
    private static void assertOpensMain(Activity activity) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Uses the framework fragment manager, not a support one; gives null when nothing was added to
     * fragmentContainer, which the second test expects.
     */
    private static OnboardingFragment onboarding(Activity activity) {
        return (OnboardingFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void swipesPageThroughAndTheStartButtonOpensTheMainScreen() {
        // setupActivity runs create, start and resume, so the first page is already showing here.
        Activity activity = Robolectric.setupActivity(OnBoardingActivity.class);
        OnboardingFragment fragment = onboarding(activity);
        TextView title = activity.findViewById(R.id.title);
        assertEquals(activity.getString(R.string.title_1), title.getText());

        // Two left swipes go from the first title to the third, where the start button must be
        // visible.
        swipe(fragment.rootView, 900, 100);
        swipe(fragment.rootView, 900, 100);
        assertEquals(activity.getString(R.string.title_3), title.getText());
        View start = activity.findViewById(R.id.button_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();

        assertOpensMain(activity);
    }

    @Test
    public void swipeRightEndsOnboardingAndLaterStartsGoStraightToMain() {
        Activity first = Robolectric.setupActivity(OnBoardingActivity.class);
        // A rightward swipe on the first page must end onboarding at once rather than page
        // anywhere.
        swipe(onboarding(first).rootView, 100, 900);
        assertOpensMain(first);

        Activity second = Robolectric.setupActivity(OnBoardingActivity.class);
        assertOpensMain(second);
        assertEquals(null, onboarding(second));
    }
}
