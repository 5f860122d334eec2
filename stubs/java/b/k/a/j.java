// Stand-in for the fragment library's fragment activity, over the framework's Activity.
package b.k.a;

import android.app.Activity;

public class j extends Activity {
    /** The activity's fragment manager. */
    public r l() {
        // A new wrapper is made on every call, while the library returns one fragment manager per
        // activity.
        return new r(getFragmentManager());
    }
}
