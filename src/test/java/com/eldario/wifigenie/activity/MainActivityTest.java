package com.eldario.wifigenie.activity;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.CompletableFuture.supplyAsync;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.dao.DatabaseManager;
import app.network.model.AppExperience;
import app.network.model.NetworkReport;
import app.screens.ConnectedDevicesFragment;
import app.screens.NeighbourWifiFragment;
import app.screens.SpeedTestFragment;
import app.screens.TestResultsFragment;

import com.eldario.wifigenie.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import lan.scan.DeviceScanTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The main screen's jobs, against servers on this machine, shadowed Wi-Fi, connection and
 * location, a loopback /30 subnet and a test ARP table.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write because the server's handler threads add to the list while the test thread
     * reads it.
     */
    private final List<String> uploads = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        DatabaseManager.instance = null;
        DatabaseManager.database = null;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The request body is read first in every case, so each request is drained before the
            // reply.
            byte[] body = exchange.getRequestBody().readAllBytes();
            // Result posts are recorded as text and answered with a 200 and no body.
            if (path.equals("/results")) {
                uploads.add(new String(body, UTF_8));
                body = new byte[0];
            } else if (path.equals("/servers.xml")) {
                body = ("<settings><servers><server url=\"" + base + "far/upload.php\" lat=\"0\" lon=\"0\" name=\"Far\""
                        + " host=\"127.0.0.1:8080\"/><server url=\"" + base + "near/upload.php\" lat=\"48\""
                        + " lon=\"11\" name=\"Near\" host=\"127.0.0.1:8080\"/></servers></settings>").getBytes(UTF_8);
            } else if (path.equals("/vendors.xml")) {
                body = "<Vendors><VendorMapping mac_prefix=\"AA:BB:CC\" vendor_name=\"Acme\"/></Vendors>".getBytes(UTF_8);
            } else if (path.startsWith("/near/random")) {
                body = new byte[200_000];
            } else if (!exchange.getRequestMethod().equals("POST")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // For HttpServer a length of -1 means no body, while 0 would mean a chunked body of
            // unknown length.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Short download and upload timeouts keep a full speed-test run within waitFor's 30-second
        // limit.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("speed_test_server_list_url", base + "servers.xml")
                .putString("mac_vendor_list_url", base + "vendors.xml")
                .putString("upload_url", base + "results")
                .putString("internet_test_download_timeout", "2")
                .putString("internet_test_upload_timeout", "2").commit();

        File arp = File.createTempFile("arp", null);
        Files.writeString(arp.toPath(), "IP address       HW type     Flags       HW address            Mask     Device\n"
                + "127.0.0.2        0x1         0x2         aa:bb:cc:00:00:02     *        wlan0\n"
                + "127.0.0.3        0x1         0x0         00:00:00:00:00:00     *        wlan0\n");
        DeviceScanTask.arpTablePath = arp.getPath();

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setBSSID("00:11:22:33:44:55");
        shadowOf(info).setRssi(-50);
        shadowOf(info).setFrequency(2437);
        shadowOf(info).setLinkSpeed(144);
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        // The connection's BSSID equals Home's in the scan results, which is how the tests tell
        // the connected network apart.
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F;
        dhcp.netmask = 0xFCFFFFFF;
        // The gateway and netmask set here give the loopback /30 that the device scan walks.
        shadowOf(wifi).setDhcpInfo(dhcp);
        scanResults(-50);
        // Fine location and an enabled GPS provider let the speed test take the location fix it
        // saves in the report.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup returns before the speed-test fragment has its action button, so every test waits
        // for the button first.
        waitFor(() -> speed() != null && speed().actionButton != null);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void scanResults(int homeRssi) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Home is at 2437 MHz with no centre frequency or width given; Office is at 5180 MHz,
        // centred at 5190 and 40 MHz wide, so each band has one network.
        shadowOf(wifi).setScanResults(List.of(scanResult("Home", "00:11:22:33:44:55", homeRssi, 2437, 0, 0),
                scanResult("Office", "66:77:88:99:aa:bb", -70, 5180, 5190, ScanResult.CHANNEL_WIDTH_40MHZ)));
    }

    private static ScanResult scanResult(String ssid, String bssid, int level, int frequency, int center, int width) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.level = level;
        result.frequency = frequency;
        result.centerFreq0 = center;
        result.channelWidth = width;
        return result;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 30 s, idling the main looper each round so that posted UI
        // work runs; it fails with "timed out" rather than hanging.
        for (long end = System.currentTimeMillis() + 30_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
        }
    }

    private SpeedTestFragment speed() {
        // Looks the fragment up by the tag equal to SpeedTestFragment's simple class name.
        return (SpeedTestFragment) activity.l().a(SpeedTestFragment.class.getSimpleName());
    }

    private <T> T tab(int itemId, Class<T> type) throws InterruptedException {
        activity.navView.findViewById(itemId).performClick();
        // Clicks the navigation item, then waits until visibleFragment has the requested type
        // before casting it.
        waitFor(() -> type.isInstance(activity.visibleFragment) && activity.visibleFragment.b_4 >= 4);
        return type.cast(activity.visibleFragment);
    }

    private boolean shows(TextView view, int resId) {
        return view.getText().toString().equals(app.getString(resId));
    }

    private List<NetworkReport> stored() throws Exception {
        // A bound of 0 takes every stored report, and the read runs on a pool thread rather than
        // the test thread.
        return supplyAsync(() -> DatabaseManager.getInstance(app).getSpeedTestsSince(0)).get();
    }

    private void startAndScan(SpeedTestFragment speed) throws Exception {
        speed.actionButton.performClick();
        // The location fix is simulated only after scanning has started and produced results;
        // advancing the looper by SCAN_PHASE_MS then moves the run past the scan phase.
        waitFor(() -> shows(speed.getStatusText(), R.string.wifi_scanning) && !speed.wifiScanResults.isEmpty());
        Location near = new Location(LocationManager.GPS_PROVIDER);
        near.setLatitude(48.1);
        near.setLongitude(11.6);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(near);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SpeedTestFragment.SCAN_PHASE_MS));
    }

    @Test
    public void speedTestSavesItsReportAndSendsIt() throws Exception {
        SpeedTestFragment speed = speed();
        startAndScan(speed);
        // A full run goes through scan, location, download, upload, saving and sending, and ends
        // with the results_sent status.
        waitFor(() -> shows(speed.getStatusText(), R.string.results_sent));

        assertTrue(shows(speed.actionButton, R.string.restart_test));
        NetworkReport report = stored().get(0);
        assertEquals("00:11:22:33:44:55", report.getWifi_stats().getBssid());
        // Home's scan entry gives no channel width, and the saved report records 20 for it.
        assertEquals(20, report.getWifi_stats().getBandwidth(), 0);
        assertEquals(48.1, report.getDeviceLat(), 0.001);
        // The nearest server serves the images; the first in the list does not.
        assertTrue(report.getInternet_stats().getDownload_bw() > 0);
        assertTrue(report.getInternet_stats().getUpload_bw() > 0);
        assertEquals("100", report.getApp_experience().getVoice_call_qui());
        // One network per band: Home counts on 2.4 GHz and Office on 5 GHz.
        assertEquals(1, speed.getSpeedTestInfo().getNeigh24());
        assertEquals(1, speed.getSpeedTestInfo().getNeigh5());
        // The Firebase key is the formatted date and device id joined by a hyphen, and the copy
        // stored under it must carry the same timestamp.
        String key = report.getFormattedDate() + "-" + report.getDevice_id();
        assertEquals(report.getTimestamp(),
                ((NetworkReport) FirebaseDatabase.getInstance().getReference().a(key).getValue()).getTimestamp());
        assertTrue(uploads.get(0).contains(report.getFormattedDate()));
        assertEquals("Acme", speed.getSpeedTestInfo().getConnectedHostInfo().get(0).getVendor());
    }

    @Test
    public void stoppingTheTestMidRunLeavesNoReport() throws Exception {
        SpeedTestFragment speed = speed();
        startAndScan(speed);
        assertTrue(speed.testRunning);
        // A second click during the run stops it; measurement is joined for up to 10 s and the
        // looper idled so the button can change back.
        speed.actionButton.performClick();
        speed.measurement.join(10_000);
        shadowOf(getMainLooper()).idle();

        assertFalse(speed.measurement.isAlive());
        assertTrue(shows(speed.actionButton, R.string.restart_test));
        // A stopped run stores nothing and sends nothing.
        assertTrue(stored().isEmpty());
        assertTrue(uploads.isEmpty());
    }

    @Test
    public void startShowsTheSpeedTestChecksForUpdatesAndSignsIn() throws Exception {
        assertTrue(activity.visibleFragment instanceof SpeedTestFragment);
        // No update is offered in this setup, so the update progress bar ends hidden; the sign-in
        // is polled because it completes later than start-up.
        assertEquals(View.GONE, activity.findViewById(R.id.pbAppUpdate).getVisibility());
        waitFor(() -> FirebaseAuth.getInstance().a() != null);
    }

    @Test
    public void turningTheScreenBeforeTheFirstTabIsShownStillShowsTheSpeedTest() throws Exception {
        // create alone shows no tab yet; saving the state and destroying the activity at that
        // point must still let the recreated one show the speed test.
        ActivityController<MainActivity> early = Robolectric.buildActivity(MainActivity.class).create();
        assertNull(early.get().visibleFragment);
        Bundle state = new Bundle();
        early.saveInstanceState(state).destroy();

        activity = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        waitFor(() -> activity.visibleFragment instanceof SpeedTestFragment);
    }

    @Test
    public void connectivityChangeStartsAnIdleTest() throws Exception {
        assertTrue(shows(speed().actionButton, R.string.start_test));
        // While the test is idle, a CONNECTIVITY_ACTION broadcast starts it, and the button
        // switches to the scanning text.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> shows(speed().actionButton, R.string.wifi_scanning));
    }

    @Test
    public void repeatedScanKeepsEachBssidOnceWithItsLatestSignal() throws Exception {
        SpeedTestFragment speed = speed();
        // Two scans run off the main thread, with Home's signal changed from -50 to -40 between
        // them; the list keeps one entry per BSSID, two in all, and Home at index 0 carries the
        // newer -40.
        supplyAsync(() -> { speed.runWifiScan(); return null; }).get();
        scanResults(-40);
        supplyAsync(() -> { speed.runWifiScan(); return null; }).get();

        assertEquals(2, speed.wifiScanResults.size());
        assertEquals(-40, speed.wifiScanResults.get(0).getRssi());
    }

    /**
     * Quality values are strings, and each report gets the formatted date report-<timestamp> under
     * device id "device", which the rating test uses to build its key.
     */
    private static NetworkReport report(long timestamp, String video, String voice, String gaming) {
        NetworkReport report = new NetworkReport();
        report.setTimestamp(timestamp);
        report.setFormattedDate("report-" + timestamp);
        report.setDevice_id("device");
        AppExperience experience = new AppExperience();
        experience.setVideo_streaming_qui(video);
        experience.setVoice_call_qui(voice);
        experience.setGaming_qui(gaming);
        report.setApp_experience(experience);
        return report;
    }

    private View openResults() throws Exception {
        long now = System.currentTimeMillis();
        supplyAsync(() -> {
            // One report a day old and one an hour old, inserted oldest first, so the list order
            // shows the newest-first sort.
            DatabaseManager.getInstance(app).insertSpeedTest(report(now - 86_400_000L, "100", "75", "50"));
            DatabaseManager.getInstance(app).insertSpeedTest(report(now - 3_600_000L, "25", "100", "25"));
            return null;
        }).get();
        TestResultsFragment results = tab(R.id.navigation_results, TestResultsFragment.class);
        waitFor(() -> results.adapter.getItemCount() == 2);
        ListView list = results.recyclerView;
        View newest = list.getAdapter().getView(0, null, list);
        View older = list.getAdapter().getView(1, null, list);
        // The newest report's 25 video, 100 voice and 25 gaming read SD video, Excellent and Poor;
        // the older one's 100, 75 and 50 read 4K video, Good and Average.
        assertEquals("SD video", ((TextView) newest.findViewById(R.id.tvVideoStreamingQuality)).getText());
        assertEquals("Excellent", ((TextView) newest.findViewById(R.id.tvVoiceCallQuality)).getText());
        assertEquals("Poor", ((TextView) newest.findViewById(R.id.tvGamingQuality)).getText());
        assertEquals("4K video", ((TextView) older.findViewById(R.id.tvVideoStreamingQuality)).getText());
        assertEquals("Good", ((TextView) older.findViewById(R.id.tvVoiceCallQuality)).getText());
        assertEquals("Average", ((TextView) older.findViewById(R.id.tvGamingQuality)).getText());
        // Clicking the older card opens a result screen under the tag SpeedTestFragment-Result.
        older.findViewById(R.id.cardTestResultsItemRoot).performClick();
        waitFor(() -> activity.l().a("SpeedTestFragment-Result") != null);
        return activity.l().a("SpeedTestFragment-Result").getView();
    }

    @Test
    public void resultsListStoredReportsNewestFirstAndOpenOne() throws Exception {
        View result = openResults();
        assertTrue(((TextView) result.findViewById(R.id.tvSpeedTestResult)).getText().toString()
                .startsWith("report-"));
        // An opened past result hides the action button, so it cannot start a new test.
        assertEquals(View.GONE, result.findViewById(R.id.btnSpeedTestAction).getVisibility());

        // Back removes the result screen and returns to the results tab.
        activity.onBackPressed();
        waitFor(() -> activity.l().a("SpeedTestFragment-Result") == null);
        assertTrue(activity.visibleFragment instanceof TestResultsFragment);
    }

    @Test
    public void ratingLandsInTheReportAndUnderItsKey() throws Exception {
        View result = openResults();
        result.findViewById(R.id.btnRateVideo).performClick();
        // Item 1 of the rating list is Good; it must appear both in the shown report and under
        // that report's key in Firebase.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);

        SpeedTestFragment shown = (SpeedTestFragment) activity.l().a("SpeedTestFragment-Result");
        assertEquals("Good", shown.getSpeedTestInfo().getApp_experience().getUser_video_streaming_qui());
        String key = shown.getSpeedTestInfo().getFormattedDate() + "-device";
        assertEquals("Good", FirebaseDatabase.getInstance().getReference().a(key).a("app_experience")
                .a("user_video_streaming_qui").getValue());
    }

    @Test
    public void devicesTabListsThisDeviceAndTheSubnetsHostsWithVendors() throws Exception {
        ConnectedDevicesFragment devices = tab(R.id.navigation_connected_devices, ConnectedDevicesFragment.class);
        waitFor(() -> devices.adapter.devices.size() == 2 && !devices.progressDialog.isShowing());

        assertEquals("127.0.0.2", devices.adapter.devices.get(1).getIp());
        assertEquals("Acme", devices.adapter.devices.get(1).getVendor());
        assertEquals(2, devices.recyclerView.getAdapter().getCount());
    }

    /** Opens the devices tab on a search that fails, and returns the alert that follows its progress. */
    private AlertDialog devicesTabFailureAlert() throws Exception {
        ConnectedDevicesFragment devices = tab(R.id.navigation_connected_devices, ConnectedDevicesFragment.class);
        // The failure alert is taken to be the latest dialog once that dialog is no longer the
        // progress dialog.
        waitFor(() -> devices.progressDialog != null && ShadowDialog.getLatestDialog() != devices.progressDialog);
        assertFalse(devices.progressDialog.isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void devicesScanFailureClosesTheProgressAndAlerts() throws Exception {
        // The ARP path now names a file that does not exist, so reading the table fails.
        DeviceScanTask.arpTablePath = new File(app.getCacheDir(), "no-arp-table").getPath();
        assertEquals(app.getString(R.string.connect_device_search_failure_message),
                shadowOf(devicesTabFailureAlert()).getMessage().toString());
    }

    @Test
    public void devicesTabWithoutAWifiAddressClosesTheProgressAndAlertsOnTheMainThread() throws Exception {
        // A WifiInfo with no address set gives the IP failure; the alert's handler must belong to
        // the main looper, so the alert was built on the main thread.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(ShadowWifiInfo.newInstance());
        AlertDialog alert = devicesTabFailureAlert();
        assertEquals(app.getString(R.string.ip_retrieve_failure_message), shadowOf(alert).getMessage().toString());
        assertSame(getMainLooper(), ((Handler) ReflectionHelpers.getField(alert, "mHandler")).getLooper());
    }

    @Test
    public void vendorCacheIsStaleWhenMissingOrOlderThanItsSetting() throws Exception {
        ConnectedDevicesFragment devices = tab(R.id.navigation_connected_devices, ConnectedDevicesFragment.class);
        File cache = new File(app.getExternalFilesDir(null), "macvendors.xml");
        // Opening the tab downloads macvendors.xml into the external files directory. A file 31
        // days old is stale under the default setting and fresh once the setting is 40, and a
        // missing file is always stale.
        waitFor(cache::exists);
        assertFalse(devices.isMacVendorCacheStale());
        cache.setLastModified(System.currentTimeMillis() - 31L * 86_400_000L);
        assertTrue(devices.isMacVendorCacheStale());
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("connected_devices_mac_vendor_cache", "40").commit();
        assertFalse(devices.isMacVendorCacheStale());
        cache.delete();
        assertTrue(devices.isMacVendorCacheStale());
    }

    private NeighbourWifiFragment neighbourChartOnWifi() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is given Wi-Fi transport so the chart tab draws; a scan then replaces
        // its placeholder series named Dummy.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(),
                shadowOf(ShadowNetworkCapabilities.newInstance()).addTransportType(NetworkCapabilities.TRANSPORT_WIFI));
        NeighbourWifiFragment chart = tab(R.id.navigation_neighbour_wifi, NeighbourWifiFragment.class);
        supplyAsync(() -> { speed().runWifiScan(); return null; }).get();
        waitFor(() -> chart.dNeighbourWifiChart.c() == 1 && !chart.dNeighbourWifiChart.a(0).a.equals("Dummy"));
        return chart;
    }

    @Test
    public void neighbourChartDrawsEachBandsNetworksOnTheirChannels() throws Exception {
        NeighbourWifiFragment chart = neighbourChartOnWifi();

        // Home is on channel 6 at 20 MHz: from channel 4 to 8, in the connected network's colour.
        assertEquals(4, chart.dNeighbourWifiChart.a(0).getX(0), 0);
        assertEquals(8, chart.dNeighbourWifiChart.a(0).getX(3), 0);
        int connectedColour = app.getColor(R.color.aChartOutlineColorCurrentNetwork);
        // The first series' colour is compared with the connected-network colour because Home's
        // BSSID matches the connection.
        assertEquals(connectedColour, chart.rNeighbourWifiChart.y.get(0).a);

        // Switching to 5 GHz redraws with Office alone, in a colour other than the connected one,
        // and shows the 5 GHz state group.
        chart.getView().findViewById(R.id.rb5GHz).performClick();
        // Office is centred on channel 38 at 40 MHz: from channel 34 to 42.
        assertEquals(1, chart.dNeighbourWifiChart.c());
        assertEquals(34, chart.dNeighbourWifiChart.a(0).getX(0), 0);
        assertNotEquals(connectedColour, chart.rNeighbourWifiChart.y.get(0).a);
        assertEquals(View.VISIBLE, chart.rg5GHzState.getVisibility());
    }

    @Test
    public void neighbourChartDrawsWhileTheConnectedNetworkHasNoBssid() throws Exception {
        // The connection here has only an SSID, so the chart still has to draw, and Home is not
        // coloured as connected from the SSID alone.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        NeighbourWifiFragment chart = neighbourChartOnWifi();

        assertNotEquals(app.getColor(R.color.aChartOutlineColorCurrentNetwork), chart.rNeighbourWifiChart.y.get(0).a);
    }

    @Test
    public void menuOpensSettingsAndTheContactForm() {
        // Each menu click starts exactly one activity; the final null shows that no other start
        // was queued.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_contact_expert);
        assertEquals(ContactAnExpertActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
