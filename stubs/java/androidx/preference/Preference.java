// Stand-in for the preference library's preference: its key and its change listener. The
// preferences themselves are framework preferences (see EditTextPreference).
package androidx.preference;

/**
 * A class in androidx, not an interface.
 */
public interface Preference {
    /** The key. */
    String j();

    /** Accepts or refuses a preference's new value before it is stored. */
    interface c_2 {
        boolean a(Preference preference, Object newValue);
    }
}
