// Stand-in for the design library's bottom navigation menu view: the row of item views.
package c.b.a.b.f;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Builds no item views, unlike the design library's menu view.
 */
public class e_2 extends LinearLayout {
    public e_2(Context context) {
        super(context);
    }
}
