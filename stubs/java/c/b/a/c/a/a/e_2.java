// Stand-in for the app-update library's store service. The store offers no update (availability
// 1) unless a test's own call offers one or sets the install status; starting a flow is only
// recorded, and completing an update succeeds once it is downloaded.
package c.b.a.c.a.a;

import android.content.Context;

import c.b.a.c.a.b.c_2;
import c.b.a.c.a.b.d_2;
import c.b.a.c.a.f.n;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    final List<c_2> listeners = new ArrayList<>();
    /** The types (0 flexible, 1 immediate) of the update flows started, in order. */
    public final List<Integer> flows = new ArrayList<>();
    /** How often completing the update was asked. */
    public int completions;
    private int availability = 1;
    private int versionCode;
    private int allowedTypes;
    private int installStatus;

    public e_2(Context context) {
    }

    /** Offers an update: availability 2 (or 3, in progress), its version code and allowed types. */
    public void offer(int availability, int versionCode, int... types) {
        this.availability = availability;
        this.versionCode = versionCode;
        for (int type : types) {
            allowedTypes |= 1 << type;
        }
    }

    /** Sets the install status and tells the registered listeners. */
    public void install(int status) {
        installStatus = status;
        for (c_2 listener : new ArrayList<>(listeners)) {
            listener.a(new d_2(status));
        }
    }

    /** The update info for the package. */
    public n<a_2> a(String packageName) {
        n<a_2> task = new n<>();
        task.succeed(new l(availability, versionCode, installStatus, allowedTypes));
        return task;
    }

    /** Installs the downloaded update. */
    public n<Void> b(String packageName) {
        completions++;
        n<Void> task = new n<>();
        if (installStatus == 11) {
            task.succeed(null);
        } else {
            task.fail(new IllegalStateException("No downloaded update to install"));
        }
        return task;
    }
}
