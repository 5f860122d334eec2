// Stand-in for the remote config's fetch handler: a fetch takes the values that a test's call
// set as the remote ones, unless the last fetch is younger than the minimum interval.
package c.b.c.l.a;

import c.b.a.a.i.h;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class l {
    /** Default minimum fetch interval: 12 hours. */
    public static final long a = 43200L;
    /** The remote values. */
    public final Map<String, String> remote = new HashMap<>();
    public final Executor e;
    /** The values last fetched. */
    public final e h;
    public final n j;

    public l(Executor executor, e fetched, n metadata) {
        e = executor;
        h = fetched;
        j = metadata;
    }

    /** Fetches unless the fetched values are younger than the minimum interval. */
    public static h<Map<String, String>> a(l handler, long minimumIntervalSeconds,
            h<Map<String, String>> fetchedTask) {
        long now = System.currentTimeMillis();
        long lastFetch = handler.j.c.getLong("last_fetch_time_in_millis", -1L);
        if (fetchedTask.d() && fetchedTask.getResult() != null && lastFetch >= 0
                && now < lastFetch + minimumIntervalSeconds * 1000L) {
            return fetchedTask;
        }
        Map<String, String> values;
        synchronized (handler.remote) {
            values = new HashMap<>(handler.remote);
        }
        // This fetch always succeeds by copying the remote values; the remote config fetches from
        // its server, which can fail or throttle.
        handler.h.put(values);
        handler.j.c.edit().putLong("last_fetch_time_in_millis", now).apply();
        return c.b.a.a.i.h.done(values);
    }
}
