// Stand-in for the app-update library's update manager: the store service, install-state
// listeners and the start of an update flow.
package c.b.a.c.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import c.b.a.c.a.b.c_2;

public class d_2 implements b_2 {
    public final e_2 a;
    public final Context c;

    public d_2(e_2 service, Context context) {
        a = service;
        c = context;
    }

    public void a(c_2 listener) {
        a.listeners.add(listener);
    }

    public void b(c_2 listener) {
        a.listeners.remove(listener);
    }

    /** Starts an update flow of the type if the info allows it; the store records it. */
    public boolean a(a_2 info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (!info.a(updateType)) {
            return false;
        }
        // The activity and request code go unused; the library sends the update's intent for a
        // result with them.
        a.flows.add(updateType);
        return true;
    }
}
