// Stand-in for the onboarding library's view ids.
package b.m;

import com.eldario.wifigenie.R;

public final class g {
    public static final int button_start = R.id.button_start;
    public static final int description = R.id.description;
    public static final int logo = R.id.logo;
    public static final int main_icon = R.id.main_icon;
    public static final int page_indicator = R.id.page_indicator;
    public static final int title = R.id.title;
}
