/*
 * Exercises DatabaseManager's MAC-vendor table and its speed-test report storage under
 * Robolectric. Every database call runs on CompletableFuture's common pool and the test blocks on
 * get(), so a failure surfaces on the test thread. Before each test the static instance and
 * database fields are cleared, so getInstance builds a new manager and rows from one test do not
 * carry into the next. The vendor test parses XML, stores it through insertMacVendors, then reads
 * it back both as a count and through Host's constructor. The report test stores three reports and
 * checks the time filter, the ordering and the round trip of the nested stats.
 */
package app.dao;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.CompletableFuture.runAsync;
import static java.util.concurrent.CompletableFuture.supplyAsync;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.model.AppExperience;
import app.network.model.InternetStats;
import app.network.model.NetworkReport;
import app.network.model.WifiStats;
import lan.scan.MacVendorParser;
import lan.scan.Host;

/** The database is used off the main thread, as the app does. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    private DatabaseManager manager;

    @Before
    public void openFreshDatabase() {
        // Both statics are cleared before getInstance so it builds a new manager and database; the
        // exact counts asserted below, such as two vendors, rely on starting empty.
        DatabaseManager.instance = null;
        DatabaseManager.database = null;
        manager = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void vendorFileIsImportedAndLookedUpByMacPrefix() throws Exception {
        List<MacAddressVendor> vendors = MacVendorParser.readVendors(new ByteArrayInputStream((
                "<MacAddressVendorMappings>\n <VendorMapping mac_prefix=\"00:1A:2B\" vendor_name=\"Acme\"/>\n"
                + " <VendorMapping mac_prefix=\"F4:F5:D8\" vendor_name=\"Beta\"/>\n</MacAddressVendorMappings>")
                .getBytes(UTF_8)));
        runAsync(() -> manager.insertMacVendors(vendors)).get();
        assertEquals(2, (int) supplyAsync(manager::getMacVendorCount).get());
        // The MAC is given in lower case while the stored prefix 00:1A:2B is upper case, so a
        // match here shows the lookup ignores case; 00:1a:2c differs in the third byte, finds no
        // vendor and leaves vendor null.
        assertEquals("Acme", supplyAsync(() -> new Host("127.0.0.2", "00:1a:2b:44:55:66", manager).vendor).get());
        assertNull(supplyAsync(() -> new Host("127.0.0.3", "00:1a:2c:44:55:66", manager).vendor).get());
    }

    @Test
    public void reportsSinceADateComeBackNewestFirst() throws Exception {
        NetworkReport older = new NetworkReport();
        older.setTimestamp(1000);
        older.setIsp("isp-a");
        NetworkReport newer = new NetworkReport();
        newer.setTimestamp(2000);
        newer.setDeviceLat(51.5);
        WifiStats wifi = new WifiStats();
        wifi.setSsid("home");
        wifi.setRssi(-61);
        wifi.setFrequency(5180);
        wifi.setDual_band(1);
        newer.setWifi_stats(wifi);
        InternetStats internet = new InternetStats();
        internet.setDownload_bw(93.5);
        newer.setInternet_stats(internet);
        AppExperience experience = new AppExperience();
        experience.setUser_voice_call_qui("good");
        newer.setApp_experience(experience);
        NetworkReport tooOld = new NetworkReport();
        tooOld.setTimestamp(999);
        // Insertion order differs from time order: tooOld at 999 falls below the bound of 1000, so
        // only older (1000, showing the bound is inclusive) and newer (2000) come back, with 2000
        // first.
        runAsync(() -> {
            manager.insertSpeedTest(tooOld);
            manager.insertSpeedTest(older);
            manager.insertSpeedTest(newer);
        }).get();

        List<NetworkReport> reports = supplyAsync(() -> manager.getSpeedTestsSince(1000)).get();
        assertEquals(2, reports.size());
        NetworkReport first = reports.get(0);
        assertEquals(2000, first.getTimestamp());
        assertEquals(51.5, first.getDeviceLat(), 0);
        assertEquals("home", first.getWifi_stats().getSsid());
        assertEquals(-61, first.getWifi_stats().getRssi());
        assertEquals(5180, first.getWifi_stats().getFrequency(), 0);
        assertEquals(1, first.getWifi_stats().getDual_band());
        assertEquals(93.5, first.getInternet_stats().getDownload_bw(), 0);
        assertEquals("good", first.getApp_experience().getUser_voice_call_qui());
        NetworkReport second = reports.get(1);
        assertEquals("isp-a", second.getIsp());
        // older was stored without WifiStats, InternetStats or AppExperience, and each comes back
        // as null rather than as an empty object.
        assertNull(second.getWifi_stats());
        assertNull(second.getInternet_stats());
        assertNull(second.getApp_experience());
    }
}
