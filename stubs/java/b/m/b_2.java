// Stand-in for the onboarding library's attribute ids.
package b.m;

import com.eldario.wifigenie.R;

public final class b_2 {
    public static final int onboardingTheme = R.attr.onboardingTheme;
}
