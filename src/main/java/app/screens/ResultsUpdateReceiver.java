/*
 * On each broadcast, moves to the fragment's executors and calls onResultsUpdated or
 * onResultsNotUpdated by the intent's boolean extra resultsUpdated; a missing extra counts as
 * false.
 */
package app.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ResultsUpdateReceiver extends BroadcastReceiver {
    public final SpeedTestFragment fragment;

    public ResultsUpdateReceiver(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SpeedTestFragment.getListener(fragment).getExecutors().post(() -> {
            // The extra is read inside the posted task, from the captured intent.
            boolean resultsUpdated = intent.getBooleanExtra("resultsUpdated", false);
            if (resultsUpdated) {
                fragment.onResultsUpdated();
            } else {
                fragment.onResultsNotUpdated();
            }
        }, SpeedTestFragment.TAG);
    }
}
