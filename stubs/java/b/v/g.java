// Stand-in for the invalidation tracker of the app's persistence library. The app observes no
// table, so there is nothing to track.
package b.v;

import java.util.Map;
import java.util.Set;

public class g {
    /**
     * Keeps none of its arguments, while the library's tracker maps tables to ids for change
     * observers.
     */
    public g(r database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables,
            String... tableNames) {
    }
}
