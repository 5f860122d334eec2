/*
 * Runs DeviceScanTask over the loopback address with a temporary ARP table file. It collects the
 * listener callbacks in this test object: probe counts, found hosts with their vendor, the error
 * and the finish flag. Each test starts from a new DatabaseManager singleton so vendor rows never
 * carry over between tests. The scan is started with execute and awaited with get, then the main
 * looper is idled so any callbacks posted to the main thread have run before the assertions.
 */
package lan.scan;

import static java.util.concurrent.CompletableFuture.runAsync;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dao.MacAddressVendor;
import app.dao.DatabaseManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceScanTaskTest implements HostScanListener {
    /**
     * Atomic and concurrent so that callbacks arriving from other threads add up correctly.
     */
    private final AtomicInteger probes = new AtomicInteger();
    private final Map<String, String> vendorByIp = new ConcurrentHashMap<>();
    /**
     * Boxed so that null means onFinished was never called, as the error test checks.
     */
    private Boolean finished;
    private Throwable error;
    private DatabaseManager manager;

    @Override public void onProgress(int numProbes) { probes.addAndGet(numProbes); }
    /**
     * String.valueOf turns a missing vendor into the text "null", which the first test expects for
     * 127.0.0.3.
     */
    @Override public void onHostFound(Host host, AtomicInteger total) { vendorByIp.put(host.getIp(), String.valueOf(host.getVendor())); }
    @Override public <T extends Throwable> void onError(T exception) { error = exception; }
    @Override public void onFinished(boolean successful) { finished = successful; }

    @Before
    public void openFreshDatabase() {
        // Clearing both static fields forces getInstance to build a new manager and database
        // instead of reusing the previous test's.
        DatabaseManager.instance = null;
        DatabaseManager.database = null;
        manager = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private void scan(String arpPath, int prefixLength) throws Exception {
        DeviceScanTask task = new DeviceScanTask(this, manager);
        // arpTablePath is static, so it is set before execute and stays set for any later scan.
        DeviceScanTask.arpTablePath = arpPath;
        task.execute(0x7F000001, prefixLength, 50).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loopbackScanReportsCompleteArpEntriesWithVendors() throws Exception {
        runAsync(() -> manager.insertMacVendors(List.of(new MacAddressVendor("02:00:5E", "Loop Labs")))).get();
        File arp = File.createTempFile("arp", null);
        Files.writeString(arp.toPath(), "IP address       HW type     Flags       HW address            Mask     Device\n"
                + "127.0.0.1        0x1         0x2         02:00:5e:10:00:01     *        lo\n"
                + "127.0.0.2        0x1         0x0         00:00:00:00:00:00     *        lo\n"
                + "127.0.0.3        0x1         0x6         0a:11:22:33:44:55     *        lo\n");
        scan(arp.getPath(), 30);
        assertEquals(2, probes.get());
        assertEquals(Map.of("127.0.0.1", "Loop Labs", "127.0.0.3", "null"), vendorByIp);
        assertTrue(finished);
        assertNull(error);
    }

    @Test
    public void unreadableArpTableOrUnknownPrefixGoesToOnError() throws Exception {
        // A missing ARP file must reach onError as FileNotFoundException, with onFinished never
        // called.
        scan("/nonexistent/arp", 32);
        assertTrue(error instanceof FileNotFoundException);
        assertNull(finished);

        scan("/nonexistent/arp", 0);
        // error still holds the previous exception, so this passes only because the second scan
        // reports its own.
        assertTrue(error instanceof IllegalArgumentException);
    }
}
