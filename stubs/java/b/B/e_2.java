// Stand-in for the background-work library's data: a worker's input, read as strings by key.
package b.B;

import java.util.HashMap;
import java.util.Map;

public final class e_2 {
    /** No data. */
    public static final e_2 b_4 = new e_2(new HashMap<>());

    private final Map<String, Object> values;

    public e_2(Map<String, ?> values) {
        this.values = new HashMap<>(values);
    }

    /** The string under the key, or null. */
    public String a(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }
}
