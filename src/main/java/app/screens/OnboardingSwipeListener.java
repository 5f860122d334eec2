/*
 * Connects SwipeListener's fling detection to the onboarding pager. It calls OnboardingFragment's
 * static navigation helpers with the stored fragment.
 */
package app.screens;

import android.content.Context;

import app.chart.SwipeListener;

/**
 * Swiping left moves to the next onboarding page, and swiping right skips, both through the
 * wrapped fragment.
 */
public class OnboardingSwipeListener extends SwipeListener {

    public final OnboardingFragment fragment;

    /**
     * The superclass builds its gesture detector from this context.
     */
    public OnboardingSwipeListener(OnboardingFragment fragment, Context fragmentContext) {
        super(fragmentContext);
        this.fragment = fragment;
    }

    @Override
    public void onSwipeLeft() {
        OnboardingFragment.nextFromPager(fragment);
    }

    @Override
    public void onSwipeRight() {
        OnboardingFragment.skipFromPager(fragment);
    }
}
