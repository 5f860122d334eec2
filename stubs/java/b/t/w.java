// Stand-in for the preference library's preference manager: the default shared preferences.
package b.t;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class w {
    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
