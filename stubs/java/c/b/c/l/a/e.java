// Stand-in for the remote config's value cache: a set of values kept in memory.
package c.b.c.l.a;

import c.b.a.a.i.h;

import java.util.Map;

public class e {
    private Map<String, String> values;

    public synchronized Map<String, String> get() {
        return values;
    }

    public synchronized void put(Map<String, String> values) {
        this.values = values;
    }

    /** A task with the values, or null when there are none. */
    public h<Map<String, String>> b() {
        return h.done(get());
    }
}
