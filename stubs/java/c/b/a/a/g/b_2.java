// Stand-in for the location library's location callback.
package c.b.a.a.g;

import com.google.android.gms.location.LocationResult;

/**
 * Lacks the location library's availability callback.
 */
public abstract class b_2 {
    /** New locations have arrived. */
    public void a(LocationResult result) {
    }
}
