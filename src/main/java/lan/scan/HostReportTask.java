/*
 * Builds a Host for one ip/mac pair, with its vendor resolved through the scan task's
 * DatabaseManager, logs it, and hands it with the shared found-counter to the listener when one is
 * set.
 */
package lan.scan;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class HostReportTask implements Runnable {
    public final String ip;
    public final String mac;
    public final HostScanListener listener;
    public final AtomicInteger counter;
    public final DeviceScanTask scanTask;

    public HostReportTask(DeviceScanTask scanTask, String ip, String mac, HostScanListener listener, AtomicInteger counter) {
        this.scanTask = scanTask;
        this.ip = ip;
        this.mac = mac;
        this.counter = counter;
        this.listener = listener;
    }
    @Override
    public void run() {
        Host host = new Host(ip, mac, DeviceScanTask.getDatabaseManager(scanTask));
        Log.i(DeviceScanTask.TAG, "Host--->" + host.toString());
        if (this.listener != null) listener.onHostFound(host, counter);
    }
}
