// Stand-in for the remote config's metadata: its settings and last fetch time, in preferences.
package c.b.c.l.a;

import android.content.SharedPreferences;

public class n {
    public final SharedPreferences c;

    public n(SharedPreferences preferences) {
        c = preferences;
    }
}
