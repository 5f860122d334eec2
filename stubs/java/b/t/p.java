// Stand-in for the preference library's preference fragment: a fragment that shows its
// preferences through a framework PreferenceFragment inside it.
package b.t;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.preference.Preference;

import b.k.a.i;

public abstract class p extends i {
    private PreferenceFragment screen;

    /** Creates the preferences; runs when the preference screen is created. */
    public abstract void a(Bundle savedInstanceState, String rootKey);

    /** Adds the preferences of an xml resource. */
    public void c(int preferencesResId) {
        screen.addPreferencesFromResource(preferencesResId);
    }

    /** The preference with this key, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Preference> T a(CharSequence key) {
        return (T) screen.findPreference(key);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout listContainer = new FrameLayout(inflater.getContext());
        listContainer.setId(android.R.id.list_container);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(android.R.id.list_container, new Screen()).commit();
        }
        return listContainer;
    }

    /** The framework fragment that holds and shows the preferences. */
    public static class Screen extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            p owner = (p) getParentFragment();
            owner.screen = this;
            // rootKey is always null here, while the library passes the root key taken from the
            // fragment's arguments.
            owner.a(savedInstanceState, null);
        }
    }
}
