// Stand-in for the remote config's value getter: the activated and default values, read by key.
package c.b.c.l.a;

import android.util.Log;

import java.util.Map;
import java.util.regex.Pattern;

public class m {
    public static final Pattern a = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern b = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    /** The activated values. */
    public final e c;
    /** The default values. */
    public final e d;

    public m(e activated, e defaults) {
        c = activated;
        d = defaults;
    }

    /** The value as a Long, or null when missing or not a number. */
    public static Long a(e cache, String key) {
        String value = b(cache, key);
        try {
            return value == null ? null : Long.valueOf(value.trim());
        } catch (NumberFormatException notANumber) {
            return null;
        }
    }

    /** The value, or null when missing. */
    public static String b(e cache, String key) {
        Map<String, String> values = cache.get();
        return values == null ? null : values.get(key);
    }

    public static void a(String key, String type) {
        Log.w("RemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
