// Stand-in for the realtime database's reference: a path whose value is set and read back in
// memory; setting a path replaces what was under it.
package c.b.c.e;

import c.b.a.a.i.h;

import java.util.Map;

public class j {
    private final Map<String, Object> values;
    private final String path;

    public j(Map<String, Object> values, String path) {
        this.values = values;
        this.path = path;
    }

    /** The reference to a child path. */
    public j a(String child) {
        return new j(values, path.isEmpty() ? child : path + "/" + child);
    }

    /** Sets the value at this path. */
    public h<Void> a(Object value) {
        synchronized (values) {
            String below = path.isEmpty() ? "" : path + "/";
            values.keySet().removeIf(key -> key.startsWith(below));
            // Stores the object as given; the realtime database converts it first and rejects
            // unsupported types.
            values.put(path, value);
        }
        return h.done(null);
    }

    /** The value last set at this path, or null. */
    public Object getValue() {
        synchronized (values) {
            return values.get(path);
        }
    }
}
