// Stand-in for the play-services failure that the user can resolve: its status carries the
// resolution.
package c.b.a.a.c.a;

import com.google.android.gms.common.api.Status;

/**
 * Extends Exception directly, not ApiException, and cannot start its resolution.
 */
public class i extends Exception {
    public final Status a;

    public i(Status status) {
        super("Resolution required");
        a = status;
    }
}
