/*
 * Runs a three-page onboarding screen whose titles and descriptions come from string resources
 * chosen by page index. Finishing stores a preference flag and opens MainActivity. The view is
 * inflated under the onboarding theme when the current theme defines one. The inherited widgets
 * then get listeners, optional colours and the accent colour, and the root receives an
 * OnboardingSwipeListener.
 */
package app.screens;

import a.a.a.a.c_2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import b.m.a.i;
import b.m.b_2;
import b.m.g;

import com.eldario.wifigenie.R;
import com.eldario.wifigenie.activity.MainActivity;

public class OnboardingFragment extends i {



    public ImageView logoView;

    public ImageView iconView;

    public View rootView;

    /**
     * Each colour override is applied only when its flag (r, t, v, x, z, B) is set. Afterwards the
     * accent colour is written into w and y, with x and z set, and applied directly when e exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Use the onboarding theme when the current theme defines one
        Context fragmentContext = c_2.a(this);
        int onboardingTheme = b_2.onboardingTheme;
        TypedValue typedValue = new TypedValue();
        // When the theme lacks the attribute, resolveAttribute returns false and the fragment
        // context is used unchanged.
        if (fragmentContext.getTheme().resolveAttribute(onboardingTheme, typedValue, true)) {
            d = new ContextThemeWrapper(fragmentContext, typedValue.resourceId);
        }
        ViewGroup root = (ViewGroup) a(inflater).inflate(b.m.i.lb_onboarding_fragment, container, false);
        l = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;

        this.e = root.findViewById(g.page_indicator);
        this.e.setOnClickListener(this.D);
        this.e.setOnKeyListener(this.E);
        this.f = root.findViewById(g.button_start);
        this.f.setOnClickListener(this.D);
        this.f.setOnKeyListener(this.E);
        this.h = root.findViewById(g.main_icon);
        this.g_3 = root.findViewById(g.logo);
        this.j = root.findViewById(g.title);
        this.k = root.findViewById(g.description);
        if (this.r) {
            this.j.setTextColor(this.q);
        }

        if (t) {
            k.setTextColor(s);
        }

        if (v) {
            e.setDotBackgroundColor(u);
        }

        if (x) {
            e.setArrowColor(w);
        }

        if (z) {
            e.setArrowBackgroundColor(y);
        }

        if (B) {
            ((Button)f).setText(A);
        }

        Context context = c_2.a(this);
        // Set only while it is zero: with scaledDensity 3 it becomes 180, and later calls keep
        // that value.
        i.a_5 = i.a_5 == 0 ? (int)(60.0F * context.getResources().getDisplayMetrics().scaledDensity) : i.a_5;
        root.requestFocus();
        rootView = root;
        rootView.setOnTouchListener(new OnboardingSwipeListener(this, context));

        int accentColor = getResources().getColor(R.color.colorAccent);
        w = accentColor;
        x = true;
        if (e != null) e.setArrowColor(accentColor);

        accentColor = getResources().getColor(R.color.colorAccent);
        y = accentColor;
        z = true;
        if (e != null) e.setArrowBackgroundColor(accentColor);
        // Removes the click listener from the view found under R.id.page_indicator; its key
        // listener is left as it was.
        root.findViewById(R.id.page_indicator).setOnClickListener(null);

        return root;
    }


    @Override
    public int a() {
        // Three, matching the indices 0 to 2 that the title and description switches handle; any
        // other index gives null there.
        return 3;
    }


    @Override
    public CharSequence b(int pageIndex) {
        switch (pageIndex) {
            case 0:
                return getString(R.string.title_1);
            case 1:
                return getString(R.string.title_2);
            case 2:
                return getString(R.string.title_3);
            default:
                return null;
        }
    }


    @Override
    public CharSequence a(int pageIndex) {
        switch (pageIndex) {
            case 0:
                return getString(R.string.description_1);
            case 1:
                return getString(R.string.description_2);
            case 2:
                return getString(R.string.description_3);
            default:
                return null;
        }
    }



    /** Ends onboarding for good and opens the main screen. */
    @Override
    protected void c() {
        // apply() writes the flag in the background, and finish() removes this activity so that
        // Back does not return to onboarding.
        b.t.w.a(getActivity()).edit().putBoolean("ON_BOARDING_FRAGMENT_PREF", true).apply();
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }

    public void onSkipClick(View view) {
        c();
    }



    public void onNextClick(View view) {
        b();
    }

    /**
     * These static entry points let OnboardingSwipeListener page the fragment from swipe gestures.
     */
    public static void nextFromPager(OnboardingFragment fragment) {
        fragment.b();
    }

    public static void skipFromPager(OnboardingFragment fragment) {
        fragment.c();
    }

}
