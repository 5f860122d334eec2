/*
 * On each timer tick, posts runWifiScan to the fragment's executors only while the status text
 * still equals the wifi_scanning string, so ticks after the status changes do nothing.
 */
package app.screens;

import android.util.Log;

import com.eldario.wifigenie.R;

import java.util.TimerTask;

public class WifiScanTimerTask extends TimerTask {
    public final SpeedTestFragment fragment;

    public WifiScanTimerTask(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Log.i(SpeedTestFragment.TAG, "Timer Task Executed");
        if (fragment.getStatusText().getText().toString().equals(fragment.b(R.string.wifi_scanning))) {
            SpeedTestFragment.getListener(fragment).getExecutors().post(() -> fragment.runWifiScan(), SpeedTestFragment.TAG);
        }
    }

}
