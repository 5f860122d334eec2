// Stand-in for the app-compat library's activity base, over the framework's Activity.
package b.b.a;

import android.app.ActionBar;

import b.k.a.j;

public class m extends j {
    /** The action bar, or null when the theme has none. */
    public a_2 q() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new a_2(actionBar);
    }
}
