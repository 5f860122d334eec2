/*
 * Scans the local subnet in two phases on the AsyncTask background thread. First it splits the
 * host range into at most POOL_SIZE contiguous chunks, each probed by a HostProbeTask on a fixed
 * thread pool. Then it reads the kernel ARP table and passes each resolved entry to a
 * HostReportTask. The listener is held weakly and shared by every probe and report task.
 */
package lan.scan;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.dao.DatabaseManager;

/**
 * Finds the hosts of the local subnet. execute(address, prefixLength, timeout) takes the local
 * IPv4 address as a big-endian int, the prefix length and the probe timeout in ms. Every host
 * address is probed so that the kernel learns its MAC, then each complete entry of the ARP table
 * is reported with its vendor. The listener then gets onFinished(true), or onError on a failure.
 */
public class DeviceScanTask extends AsyncTask<Integer, Void, Exception> {
    public static final String TAG = "DeviceScanTask";
    /**
     * This is both the thread count and the most chunks the range is cut into.
     */
    public static final int POOL_SIZE = 8;
    // ATF_COM: the entry's MAC is known
    public static final int ARP_COMPLETE = 0x2;
    // A /16 has 65534 hosts; anything larger, such as the 0 of an unknown prefix, is refused.
    public static final int MIN_PREFIX_LENGTH = 16;

    /**
     * This field is not final, so the ARP table path can be changed before a scan starts.
     */
    public static String arpTablePath = "/proc/net/arp";
    /**
     * The listener is held weakly so the task does not keep it alive. If it has been collected,
     * onPostExecute drops the result.
     */
    public final WeakReference<HostScanListener> listenerRef;
    public final DatabaseManager databaseManager;

    public DeviceScanTask(HostScanListener listener, DatabaseManager databaseManager) {
        this.listenerRef = new WeakReference<>(listener);
        this.databaseManager = databaseManager;
    }

    public static DatabaseManager getDatabaseManager(DeviceScanTask task) {
        return task.databaseManager;
    }

    @Override
    protected Exception doInBackground(Integer... params) {
        try {
            if (params[1] < MIN_PREFIX_LENGTH) {
                throw new IllegalArgumentException("Subnet /" + params[1] + " is too large to scan");
            }
            long size = 1L << (32 - params[1]);
            long network = (params[0] & 0xFFFFFFFFL) & -size;
            // The network and broadcast addresses are left out.
            long first = network + 1;
            long last = network + size - 2;
            // This is the ceiling of hostCount / POOL_SIZE. For 254 hosts, (253 + 8) / 8 = 32,
            // giving chunks .1–.32 up to .225–.254, eight in all. Math.max keeps the step
            // positive. For /31 and /32, last falls below first, so no probe is made.
            long step = Math.max(1, (last - first + POOL_SIZE) / POOL_SIZE);
            List<Callable<Object>> probes = new ArrayList<>();
            for (long start = first; start <= last; start += step) {
                probes.add(Executors.callable(new HostProbeTask((int) start,
                        (int) Math.min(start + step - 1, last), params[2], listenerRef)));
            }
            ExecutorService pool = Executors.newFixedThreadPool(POOL_SIZE);
            try {
                // invokeAll blocks until every probe has finished, so the ARP table is read only
                // after all hosts have been tried.
                pool.invokeAll(probes);
            } finally {
                // The pool is shut down in the finally block, so its threads are released even if
                // invokeAll is interrupted.
                pool.shutdown();
            }
            AtomicInteger found = new AtomicInteger();
            // Lines: IP address, HW type, Flags, HW address, Mask, Device; the first is a header.
            try (BufferedReader reader = new BufferedReader(new FileReader(arpTablePath))) {
                reader.readLine();
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] fields = line.trim().split("\\s+");
                    // Integer.decode reads the hex flags field, such as 0x2. Lines with fewer than
                    // four fields, or without the complete flag, are skipped. A malformed flag
                    // throws, and the whole scan ends as an error.
                    if (fields.length >= 4 && (Integer.decode(fields[2]) & ARP_COMPLETE) != 0) {
                        found.incrementAndGet();
                        // Reports run one by one on this background thread, not on the pool. The
                        // listener is passed as currently held, so it may be null.
                        new HostReportTask(this, fields[0], fields[3], listenerRef.get(), found).run();
                    }
                }
            }
            return null;
        } catch (Exception e) {
            // Any failure becomes the task's result, which onPostExecute delivers on the main
            // thread.
            return e;
        }
    }

    @Override
    protected void onPostExecute(Exception error) {
        HostScanListener listener = listenerRef.get();
        if (listener == null) {
            return;
        }
        if (error != null) {
            listener.onError(error);
        } else {
            listener.onFinished(true);
        }
    }
}
