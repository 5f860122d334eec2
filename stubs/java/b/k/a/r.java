// Stand-in for the fragment library's fragment manager, over the framework's FragmentManager.
package b.k.a;

import android.app.Fragment;
import android.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class r {
    private final FragmentManager manager;

    r(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public D a() {
        return new D(manager.beginTransaction());
    }

    /** The fragment added under tag, or null. */
    public i a(String tag) {
        return (i) manager.findFragmentByTag(tag);
    }

    /** The added fragments. */
    public List<i> c() {
        List<i> fragments = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            fragments.add((i) fragment);
        }
        return fragments;
    }
}
