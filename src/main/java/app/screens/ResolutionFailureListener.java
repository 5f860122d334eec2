/*
 * Handles a failure callback. For an exception of type i it starts the status's resolution intent
 * from the fragment's activity; for any other exception it posts onLocationConditionSatisfied to
 * the fragment's executors so the flow carries on.
 */
package app.screens;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import c.b.a.a.c.a.i;
import c.b.a.a.i.d_2;

import com.google.android.gms.common.api.Status;

public class ResolutionFailureListener implements d_2 {
    public final SpeedTestFragment fragment;

    public ResolutionFailureListener(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Exception e) {
        Log.e(SpeedTestFragment.TAG, "onFailure called");
        if (e instanceof i) {
            try {
                Log.e(SpeedTestFragment.TAG, "Calling ResolvableApiException");
                i resolvableApiException = (i) e;
                // fragment.l() must return an Activity or the cast throws.
                Activity activity = (Activity) fragment.l();
                Status status = resolvableApiException.a;
                // Any result arrives in that activity's onActivityResult with request code 2, not
                // in this listener. When status.c() is false, nothing happens.
                if (status.c()) {
                    // Launch the resolution with request code 2
                    activity.startIntentSenderForResult(status.i.getIntentSender(), 2, null, 0, 0, 0);
                }
            } catch (IntentSender.SendIntentException e2) {
                // A failed launch is only printed; unlike the other branch, the continuation is
                // not posted.
                e2.printStackTrace();
            }
        } else {
            Log.e(SpeedTestFragment.TAG, "Creating worker thread for  onLocationConditionSatisfy");
            SpeedTestFragment.getListener(fragment).getExecutors().post(() -> fragment.onLocationConditionSatisfied(), SpeedTestFragment.TAG);
        }
    }
}
