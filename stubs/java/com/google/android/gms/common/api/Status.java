// Stand-in for the play-services status: the intent that resolves it, if any.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    public final PendingIntent i;

    public Status(PendingIntent resolution) {
        i = resolution;
    }

    /** Whether there is a resolution. */
    public boolean c() {
        return i != null;
    }
}
