// Stand-in for the onboarding library's layout ids.
package b.m;

import com.eldario.wifigenie.R;

public final class i {
    public static final int lb_onboarding_fragment = R.layout.lb_onboarding_fragment;
}
