/*
 * Runs one speed test from a single screen and turns it into a stored, uploaded report. A tap
 * posts startTest to the host's worker thread. After the location settings check,
 * onLocationConditionSatisfied starts three things at once: a countdown on the main thread,
 * periodic Wi-Fi scans on a Timer and a host scan on its own thread. When the countdown ends,
 * measure starts on a new thread. Every UI change goes through onMain, and every posted task
 * carries TAG, so detaching or stopping can cancel the queues. speedTestInfo is the report that
 * every stage writes into, and restartTest replaces it.
 */
package app.screens;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.macvendor.MacVendorLoader;
import app.chart.NetUtils;
import app.core.WorkerThread;
import app.dao.DatabaseManager;
import app.network.model.AppExperience;
import app.network.model.InternetStats;
import app.network.model.NetworkReport;
import app.network.model.WifiScanResult;
import app.network.model.WifiStats;
import app.network.ping.DownloadTest;
import app.network.ping.PingThread;
import app.network.ping.UploadTest;

import b.b.a.l;
import b.k.a.i;
import b.t.w;

import c.b.a.a.g.f;
import c.b.a.a.i.h;
import c.b.c.e.j;

import com.eldario.wifigenie.R;
import com.eldario.wifigenie.activity.MainActivity;
import com.eldario.wifigenie.speedtest.worker.DownloadMacVendorsWorker;
import com.eldario.wifigenie.speedtest.worker.UploadWorker;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.TimeUnit;
import java.util.function.DoubleSupplier;

import lan.scan.DeviceScanTask;
import lan.scan.WifiAddressResolver;

/**
 * The speed test: a Wi-Fi scan phase, then the Wi-Fi figures, latency, download and upload, kept
 * as a NetworkReport that the user rates. newInstance(true, report) shows a stored report without
 * the test controls. The host activity must implement SpeedTestResultListener.
 */
public class SpeedTestFragment extends i implements MacVendorLoader.Callback, View.OnClickListener {

    /**
     * Also the token of every posted task, so one removeCallbacksAndMessages call per handler
     * cancels them all.
     */
    public static final String TAG = "SpeedTestFragment";
    /**
     * measure sends this when the upload ends, with a boolean extra resultsUpdated. The receiver
     * registered on attach hears it.
     */
    public static final String ACTION_RESULTS_UPDATED = "com.eldario.wifigenie.RESULTS_UPDATED";
    /**
     * Length of the scan phase; the countdown ticks once a second.
     */
    public static final long SCAN_PHASE_MS = 10000;
    /**
     * Also used as the location request interval. The first scan runs after a quarter of it, 500
     * ms.
     */
    public static final long WIFI_SCAN_PERIOD_MS = 2000;
    /**
     * Number of echoes every PingThread sends.
     */
    public static final int PING_COUNT = 5;
    /**
     * Cached server list, kept in the app's internal files directory.
     */
    public static final String SERVER_LIST_FILE = "speedtest-servers.xml";
    /** Channel width in MHz by ScanResult.channelWidth (20, 40, 80, 160, 80+80, 320). */
    public static final int[] CHANNEL_WIDTHS = {20, 40, 80, 160, 160, 320};

    /**
     * Bound in the view-created callback and touched only on the main thread, either directly or
     * through onMain.
     */
    public Button actionButton;
    public TextView statusText;
    public TextView speedText;
    public TextView resultText;
    public View ratings;

    /**
     * Set on attach and cleared when detached. onMain and runWifiScan check it for null, so tasks
     * that run late do nothing.
     */
    public SpeedTestResultListener resultListener;
    /**
     * Created inside onMain, so its ticks and its finish run on the main thread.
     */
    public CountDownTimer countdownTimer;
    public Timer scanTimer;
    /**
     * The thread running measure; stopWork interrupts it.
     */
    public Thread measurement;
    /**
     * The probe that runProbe is waiting on. It is interrupted too, so a running ping, download or
     * upload stops.
     */
    public Thread probe;
    /**
     * Written by the measurement thread and by stopWork, hence volatile.
     */
    public volatile boolean testRunning;
    /**
     * runWifiScan fills this list, and measure copies it into the report instead of sharing it.
     */
    public List<WifiScanResult> wifiScanResults = new ScanResultList(this);
    /**
     * Worker and measurement code read this into locals because restartTest may replace it.
     */
    public NetworkReport speedTestInfo;
    /** Held here because the scan task keeps only a weak reference to its listener. */
    public MacVendorLoader hostLoader;
    /**
     * The same instance has to go to both requestLocationUpdates and removeLocationUpdates for
     * removal to work.
     */
    public LocationResultCallback locationCallback = new LocationResultCallback(this);
    public FusedLocationProviderClient locationClient;
    /**
     * Both stay 0 until a location is stored.
     */
    public double latitude, longitude;
    /**
     * Only setLatitude sets this. It decides whether nearestServer compares distances at all.
     */
    public boolean located;
    public ResultsUpdateReceiver resultsReceiver;
    /**
     * The application context, kept so the receiver is unregistered on the same context it was
     * registered on.
     */
    public Context receiverContext;

    public interface SpeedTestResultListener {
        WorkerThread getExecutors();

        MainActivity.UiHandler getMainHandler();

        List<WifiScanResult> getWifiScanResults();

        void updateNeighbours(List<WifiScanResult> neighbourList);
    }

    /**
     * (false, null) is the live test; (true, report) shows the stored report without the test
     * controls.
     */
    public static SpeedTestFragment newInstance(boolean showResult, NetworkReport report) {
        SpeedTestFragment fragment = new SpeedTestFragment();
        Bundle args = new Bundle();
        // Both keys are read back in a(Context), a(View, Bundle) and E().
        args.putBoolean("showResult", showResult);
        args.putParcelable("report", report);
        fragment.setArguments(args);
        return fragment;
    }

    public static SpeedTestResultListener getListener(SpeedTestFragment fragment) {
        return fragment.resultListener;
    }

    public static List<WifiScanResult> getWifiScanResults(SpeedTestFragment fragment) {
        return fragment.wifiScanResults;
    }

    public NetworkReport getSpeedTestInfo() {
        return speedTestInfo;
    }

    public TextView getStatusText() {
        return statusText;
    }

    /**
     * Root database reference. measure stores each report under its formatted date and device id.
     */
    public j getFirebaseDatabase() {
        return FirebaseDatabase.getInstance().getReference();
    }

    /**
     * Only the latitude setter marks the device as located.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
        located = true;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void a(Context context) {
        super.a(context);
        // A host that is not a SpeedTestResultListener fails at once, since every stage calls back
        // into it.
        if (context instanceof SpeedTestResultListener) {
            resultListener = (SpeedTestResultListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SpeedTestResultListener");
        }
        if (getArguments().getBoolean("showResult")) {
            // A stored report has no test whose outcome it would hear of.
            return;
        }
        receiverContext = context.getApplicationContext();
        resultsReceiver = new ResultsUpdateReceiver(this);
        IntentFilter filter = new IntentFilter(ACTION_RESULTS_UPDATED);
        // From Android 13 on, the receiver is registered as not exported, so only this app's
        // broadcasts reach it. measure also sets the package on its intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            receiverContext.registerReceiver(resultsReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            receiverContext.registerReceiver(resultsReceiver, filter);
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the view itself.
        return inflater.inflate(R.layout.fragment_speed_test, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        actionButton = view.findViewById(R.id.btnSpeedTestAction);
        statusText = view.findViewById(R.id.tvSpeedTestStatus);
        speedText = view.findViewById(R.id.tvSpeedTestSpeed);
        resultText = view.findViewById(R.id.tvSpeedTestResult);
        ratings = view.findViewById(R.id.linLaySpeedTestRatings);
        actionButton.setOnClickListener(this);
        view.findViewById(R.id.btnRateVideo).setOnClickListener(this);
        view.findViewById(R.id.btnRateVoice).setOnClickListener(this);
        view.findViewById(R.id.btnRateGaming).setOnClickListener(this);
        // Result mode hides the action button and shows the stored report. The rating buttons are
        // wired in both modes.
        if (getArguments().getBoolean("showResult")) {
            actionButton.setVisibility(View.GONE);
            speedTestInfo = getArguments().getParcelable("report");
            showReport(speedTestInfo);
        } else {
            actionButton.setText(R.string.start_test);
            // Scan results and the location need this permission from Android 6 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && L().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The permission is requested but not waited for. Without the grant,
                // requestLocationUpdates throws a SecurityException, which
                // onLocationSettingsChecked logs.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
            }
        }
    }

    @Override
    public void E() {
        F = true;
        // A stored report runs nothing; the live test's tasks share the TAG token.
        if (!getArguments().getBoolean("showResult")) {
            // stopWork stops the timers, threads and location updates first. Then every queued
            // task carrying the TAG token is dropped from both handlers.
            stopWork();
            resultListener.getExecutors().handler.removeCallbacksAndMessages(TAG);
            resultListener.getMainHandler().removeCallbacksAndMessages(TAG);
            // Skipped in result mode, where no receiver was registered.
            receiverContext.unregisterReceiver(resultsReceiver);
        }
        // From here on, onMain posts nothing.
        resultListener = null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnRateVideo) {
            showQualityDialog(R.string.rate_video, "VIDEO");
        } else if (id == R.id.btnRateVoice) {
            showQualityDialog(R.string.rate_voice, "VOICE");
        } else if (id == R.id.btnRateGaming) {
            showQualityDialog(R.string.rate_gaming, "GAMING");
        } else if (actionButton.getText().equals(b(R.string.start_test))) {
            resultListener.getExecutors().post(this::startTest, TAG);
        } else if (actionButton.getText().equals(b(R.string.restart_test))) {
            resultListener.getExecutors().post(this::restartTest, TAG);
        } else {
            stopTest();
        }
    }

    public final void showQualityDialog(int titleId, String category) {
        // QualityDialogListener receives the choices shown and the category name.
        String[] items = s().getStringArray(R.array.quality_choices);
        new AlertDialog.Builder(L())
                .setTitle(titleId)
                .setItems(items, new QualityDialogListener(this, items, category))
                .show();
    }

    /** Runs on the main thread through the host's handler; nothing runs once detached. */
    public final void onMain(Runnable runnable) {
        // The listener is read once, so a detach between the check and the post cannot lead to a
        // null dereference.
        SpeedTestResultListener listener = resultListener;
        if (listener != null) {
            // Posting with the TAG token makes the runnable removable by
            // removeCallbacksAndMessages(TAG). Using the current uptime means it runs as soon as
            // the queue reaches it.
            listener.getMainHandler().postAtTime(runnable, TAG, SystemClock.uptimeMillis());
        }
    }

    /** Worker thread: a new report, then the location check that leads to the scan phase. */
    public void startTest() {
        Context context = L();
        long now = System.currentTimeMillis();
        NetworkReport report = new NetworkReport();
        report.setTimestamp(now);
        // The formatted date, together with the device id, later forms the report's remote key.
        report.setFormattedDate(DateFormat.format("dd-MM-yyyy HH:mm:ss", now).toString());
        report.setDevice_id(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        report.setDevice_model(Build.MODEL);
        report.setAndroid_version(Build.VERSION.RELEASE);
        // The report is in place before the location check, so every later stage writes into it.
        speedTestInfo = report;
        // Scan results from an earlier run are dropped.
        wifiScanResults.clear();
        onMain(() -> {
            actionButton.setText(R.string.stop_test);
            statusText.setText(R.string.checking_location);
            speedText.setText("");
            resultText.setText("");
            ratings.setVisibility(View.GONE);
        });
        LocationSettingsRequest request = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest()).build();
        // On success, LocationSettingsSuccessListener continues on the worker thread. On failure,
        // ResolutionFailureListener takes over, and a settings result with request code 2 resumes
        // the test in a(int, int, Intent).
        h<f> check = LocationServices.getSettingsClient(context).checkLocationSettings(request);
        check.a(new LocationSettingsSuccessListener(this));
        check.a(new ResolutionFailureListener(this));
    }

    public static LocationRequest locationRequest() {
        // High-accuracy updates every 2 s, in step with the Wi-Fi scans.
        return LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(WIFI_SCAN_PERIOD_MS);
    }

    /** Worker thread, once location is on: location updates, then the scan phase. */
    public static void onLocationSettingsChecked(SpeedTestFragment fragment) {
        try {
            fragment.locationClient = LocationServices.getFusedLocationProviderClient(fragment.L());
            // Updates arrive on the main looper. stopLocationUpdates removes the same callback.
            fragment.locationClient.requestLocationUpdates(locationRequest(), fragment.locationCallback,
                    Looper.getMainLooper());
        } catch (SecurityException e) {
            // Without permission the test still continues, only without location updates.
            Log.e(TAG, "No location permission", e);
        }
        // Runs whether or not location updates could be requested.
        fragment.onLocationConditionSatisfied();
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        // The location settings were offered; the test carries on with whatever location comes.
        if (requestCode == 2 && resultListener != null) {
            resultListener.getExecutors().post(() -> onLocationSettingsChecked(this), TAG);
        }
    }

    /**
     * Worker thread: the Wi-Fi scan phase. Scans repeat until the countdown ends; meanwhile the
     * vendor list is refreshed and the subnet's hosts are gathered for the report.
     */
    public void onLocationConditionSatisfied() {
        Context context = L();
        // The countdown is the phase's clock: its finish starts the measurements, not the scan
        // timer.
        onMain(() -> {
            actionButton.setText(R.string.wifi_scanning);
            statusText.setText(R.string.wifi_scanning);
            countdownTimer = new CountDownTimer(SCAN_PHASE_MS, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // toSeconds truncates, so 9400 ms left shows 9.
                    speedText.setText(b(R.string.seconds_left, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                }

                @Override
                public void onFinish() {
                    startMeasurement();
                }
            }.start();
        });
        // A java.util.Timer runs its tasks on its own background thread.
        scanTimer = new Timer();
        // The first run comes after 500 ms and then one every 2000 ms, so a 10 s phase holds about
        // five runs before startMeasurement cancels the timer.
        scanTimer.schedule(new WifiScanTimerTask(this), WIFI_SCAN_PERIOD_MS / 4, WIFI_SCAN_PERIOD_MS);
        // On its own thread, so that the scans posted to the worker thread go on meanwhile.
        new Thread(() -> {
            // The host scan below starts only after this call returns.
            new DownloadMacVendorsWorker(context, new WorkerParameters(b.B.e_2.b_4)).k();
            try {
                WifiAddressResolver resolver = new WifiAddressResolver(context);
                // Passing this as the callback means the loader's finish and error paths both end
                // in onHostsLoaded.
                hostLoader = new MacVendorLoader(context, this, null);
                new DeviceScanTask(hostLoader, DatabaseManager.getInstance(context))
                        .execute(resolver.getLocalAddress(Integer.class), resolver.getPrefixLength(), 3);
            } catch (IOException | WifiAddressResolver.WifiUnavailableException e) {
                // Without Wi-Fi addressing, the report gets null host info, just as on a scan
                // error.
                onHostsLoaded(null);
            }
        }, TAG).start();
    }

    public String b(int resId, Object... args) {
        // Formats the resource string with the given arguments.
        return s().getString(resId, args);
    }

    /** Worker thread: takes the scan results in, a BSSID already held being updated. */
    public void runWifiScan() {
        WifiManager wifiManager = (WifiManager) L().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // startScan only requests a scan. getScanResults returns the latest results available,
        // which may come from an earlier scan.
        wifiManager.startScan();
        for (ScanResult scanResult : wifiManager.getScanResults()) {
            // Example: channelWidth 2 gives 80 MHz, and any value outside 0 to 5 falls back to 20.
            int width = scanResult.channelWidth >= 0 && scanResult.channelWidth < CHANNEL_WIDTHS.length
                    ? CHANNEL_WIDTHS[scanResult.channelWidth] : 20;
            // centerFreq0 is 0 for plain 20 MHz channels, and then the primary frequency is used
            // instead.
            WifiScanResult result = new WifiScanResult(scanResult.SSID, scanResult.BSSID, scanResult.level,
                    scanResult.frequency, scanResult.centerFreq0 != 0 ? scanResult.centerFreq0 : scanResult.frequency,
                    width);
            int index = wifiScanResults.indexOf(scanResult);
            if (index >= 0) {
                wifiScanResults.set(index, result);
            } else {
                wifiScanResults.add(result);
            }
        }
        // Counts cover every result held so far, not just this scan. Anything at or above 3000 MHz
        // counts as 5 GHz, so 2437 adds to neigh24 while 5180 or 5955 adds to neigh5.
        int neigh24 = 0, neigh5 = 0;
        for (WifiScanResult result : wifiScanResults) {
            if (result.getFrequency() < 3000) {
                neigh24++;
            } else {
                neigh5++;
            }
        }
        // Copied to a local because restartTest may set the field to null at any time.
        NetworkReport report = speedTestInfo;
        if (report != null) {
            report.setNeigh24(neigh24);
            report.setNeigh5(neigh5);
        }
        if (resultListener != null) {
            resultListener.updateNeighbours(wifiScanResults);
        }
    }

    public void onHostsLoaded(List hosts) {
        // Called from the scan thread. hosts is null on failure and otherwise the loader's own
        // list.
        NetworkReport report = speedTestInfo;
        if (report != null) {
            report.setConnectedHostInfo(hosts);
        }
    }

    /** Main thread, when the scan phase ends: the measurements run on their own thread. */
    public final void startMeasurement() {
        // Called on the main thread from the countdown's onFinish. Cancelling the timer stops any
        // further scheduled scans.
        scanTimer.cancel();
        testRunning = true;
        actionButton.setText(R.string.stop_test);
        statusText.setText(R.string.testing_wifi);
        // Context and report are captured now, so the measurement thread keeps working on this
        // report even if the field changes.
        Context context = L();
        NetworkReport report = speedTestInfo;
        measurement = new Thread(() -> measure(context, report), TAG);
        measurement.start();
    }

    /**
     * Measurement thread: Wi-Fi figures and gateway ping, then ping, download and upload against
     * the nearest server; the finished report is saved, stored remotely and uploaded. An
     * interruption (stopTest) leaves no report.
     */
    public final void measure(Context context, NetworkReport report) {
        try {
            SharedPreferences settings = w.a(context);
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The current connection's info; its BSSID is matched against the scan entries below.
            WifiInfo info = wifiManager.getConnectionInfo();
            WifiStats wifiStats = new WifiStats();
            wifiStats.setSsid(info.getSSID());
            wifiStats.setBssid(info.getBSSID());
            wifiStats.setRssi(info.getRssi());
            wifiStats.setFrequency(info.getFrequency());
            wifiStats.setBitrate(info.getLinkSpeed());
            // A copy is iterated because a scan task may still be changing the list.
            for (WifiScanResult result : new ArrayList<>(wifiScanResults)) {
                // Bandwidth stays 0 when no scanned network has this BSSID.
                if (result.getBssid().equals(info.getBSSID())) {
                    wifiStats.setBandwidth(result.getBw());
                }
            }
            // 101 levels give a score from 0 to 100.
            wifiStats.setCalculated_score(String.valueOf(WifiManager.calculateSignalLevel(info.getRssi(), 101)));
            wifiStats.setDual_band(wifiManager.is5GHzBandSupported() ? 1 : 0);
            // The DHCP gateway address is an int; formatIpAddress turns it into dotted text for
            // the ping.
            PingThread gatewayPing = ping(Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway));
            wifiStats.setLatency(gatewayPing.getAvgRtt());
            wifiStats.setMinLatency(gatewayPing.minRtt);
            wifiStats.setJitter(gatewayPing.getJitter());
            report.setWifi_stats(wifiStats);

            showStatus(R.string.finding_server);
            // loadServers may download the list first. An empty list throws, and the test then
            // fails with an alert.
            Server server = nearestServer(loadServers(context, settings));
            String url = server.url;
            // Drops a port, so "host:8080" pings "host".
            PingThread serverPing = ping(server.host.split(":")[0]);
            showStatus(R.string.testing_download);
            // The download uses the upload URL's folder, up to and including its last slash.
            // Timeouts come from settings as text with a default of "10", and a value that is not
            // a number fails the test.
            DownloadTest download = new DownloadTest(url.substring(0, url.lastIndexOf('/') + 1),
                    Integer.parseInt(settings.getString("internet_test_download_timeout", "10")));
            // Each probe runs to its end before the next one starts, so download and upload never
            // overlap.
            runProbe(download, download::getResultMbps);
            showStatus(R.string.testing_upload);
            UploadTest upload = new UploadTest(url,
                    Integer.parseInt(settings.getString("internet_test_upload_timeout", "10")));
            runProbe(upload, upload::measureSpeed);

            InternetStats internetStats = new InternetStats();
            internetStats.setMinLatency(serverPing.minRtt);
            internetStats.setLatency(serverPing.getAvgRtt());
            internetStats.setJitter(serverPing.getJitter());
            internetStats.setDownload_bw(download.getSpeedMbps());
            internetStats.setUpload_bw(upload.getSpeedMbps());
            report.setInternet_stats(internetStats);
            // Packet loss from the server ping feeds into the call and game scores.
            report.setApp_experience(rateExperience(internetStats, serverPing.getPacketLoss()));
            report.setDeviceLat(latitude);
            report.setDeviceLong(longitude);
            report.setWiFiScanResultInfoList(new ArrayList<>(wifiScanResults));
            // This catches an interrupt that landed during the last steps, which do not block. A
            // stopped test therefore stores nothing, while finally still resets the UI.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }

            // The report is saved locally first, then written remotely under the date and device
            // id, then shown, then uploaded.
            DatabaseManager.getInstance(context).insertSpeedTest(report);
            getFirebaseDatabase().a(report.getFormattedDate() + "-" + report.getDevice_id()).a(report);
            onMain(() -> {
                showReport(report);
                statusText.setText(R.string.sending_results);
            });
            // The broadcast goes out with the upload result, whether true or false.
            boolean sent = uploadReport(context, settings, report);
            context.sendBroadcast(new Intent(ACTION_RESULTS_UPDATED).setPackage(context.getPackageName())
                    .putExtra("resultsUpdated", sent));
        } catch (InterruptedException e) {
            Log.i(TAG, "Test stopped");
        } catch (Exception e) {
            Log.e(TAG, "Test failed", e);
            showAlert(b(R.string.test_failed_title), b(R.string.test_failed_message));
            onMain(() -> statusText.setText(R.string.test_failed_title));
        } finally {
            // Runs on every path, so the button always ends on the restart label.
            testRunning = false;
            stopLocationUpdates();
            onMain(() -> actionButton.setText(R.string.restart_test));
        }
    }

    public final void showStatus(int resId) {
        onMain(() -> statusText.setText(resId));
    }

    public final PingThread ping(String host) throws InterruptedException {
        PingThread ping = new PingThread(host, PING_COUNT);
        // A ping reports no speed, so no live updates are shown.
        runProbe(ping, null);
        return ping;
    }

    /** Runs one probe to its end, showing its live speed; stopTest interrupts both threads. */
    public final void runProbe(Thread thread, DoubleSupplier speed) throws InterruptedException {
        // Stored first so that stopWork can interrupt it.
        probe = thread;
        thread.start();
        try {
            while (thread.isAlive()) {
                // Each step waits at most 500 ms, so a 10 s download gives about 20 speed updates.
                thread.join(500);
                if (speed != null) {
                    double mbps = speed.getAsDouble();
                    onMain(() -> speedText.setText(b(R.string.live_speed, mbps)));
                }
            }
        } finally {
            // The probe can only still be alive here when join was interrupted, and then it is
            // interrupted too.
            if (thread.isAlive()) {
                thread.interrupt();
            }
        }
    }

    /** Scores from 0 to 100, on the scales that the results list reads. */
    public static AppExperience rateExperience(InternetStats stats, double loss) {
        // Example: 12 Mbps, 120 ms latency, 25 ms jitter and no loss give video 75 and voice 100.
        // Gaming gets 50, because 120 ms misses the 50 ms and 100 ms bounds but meets the 150 ms
        // one. Voice and gaming never drop below 25, while video can reach 0.
        double download = stats.getDownload_bw(), latency = stats.getLatency(), jitter = stats.getJitter();
        AppExperience experience = new AppExperience();
        // 4K streams need about 25 Mbps, Full HD 10, HD 5 and SD 2.5.
        experience.setVideo_streaming_qui(String.valueOf(download >= 25 ? 100 : download >= 10 ? 75
                : download >= 5 ? 50 : download >= 2.5 ? 25 : 0));
        // A call stays clear under 150 ms, with little jitter and no loss.
        experience.setVoice_call_qui(String.valueOf(latency < 150 && jitter < 30 && loss == 0 ? 100
                : latency < 250 && jitter < 50 && loss < 3 ? 75 : latency < 400 && loss < 5 ? 50 : 25));
        // Games need a quicker and steadier connection than calls.
        experience.setGaming_qui(String.valueOf(latency < 50 && jitter < 10 && loss == 0 ? 100
                : latency < 100 && jitter < 20 && loss < 1 ? 75 : latency < 150 && loss < 3 ? 50 : 25));
        return experience;
    }

    /** A speed-test server of the list: its upload URL, whose folder holds the images. */
    public static class Server {
        /**
         * url is the server's upload address, and host is its name with a port.
         */
        public String url, host;
        public double lat, lon;
    }

    /**
     * The servers of the list kept in the app's files; the list is downloaded again when older
     * than speed_test_server_list_cache days.
     */
    public static List<Server> loadServers(Context context, SharedPreferences settings) throws Exception {
        File file = new File(context.getFilesDir(), SERVER_LIST_FILE);
        // Example: the default of 30 days gives a maximum age of 2,592,000,000 ms.
        long maxAge = TimeUnit.DAYS.toMillis(Integer.parseInt(settings.getString("speed_test_server_list_cache", "30")));
        // A missing, empty or too old file triggers a fresh download that overwrites the same
        // file.
        if (!file.exists() || file.length() <= 0 || System.currentTimeMillis() - file.lastModified() > maxAge) {
            HttpURLConnection connection = (HttpURLConnection) new URL(settings.getString("speed_test_server_list_url",
                    "https://www.speedtest.net/speedtest-servers-static.php")).openConnection();
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                NetUtils.copy(in, out);
            } finally {
                connection.disconnect();
            }
        }
        List<Server> servers = new ArrayList<>();
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser detect the encoding from the document.
            parser.setInput(in, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only server elements are read; other tags and text are skipped.
                if (event == XmlPullParser.START_TAG && parser.getName().equals("server")) {
                    Server server = new Server();
                    server.url = parser.getAttributeValue(null, "url");
                    server.lat = Double.parseDouble(parser.getAttributeValue(null, "lat"));
                    server.lon = Double.parseDouble(parser.getAttributeValue(null, "lon"));
                    server.host = parser.getAttributeValue(null, "host");
                    servers.add(server);
                }
            }
        }
        return servers;
    }

    /** The server nearest the device's location, or the first when there is no location. */
    public final Server nearestServer(List<Server> servers) throws IOException {
        if (servers.isEmpty()) {
            throw new IOException("No speed test server");
        }
        Server nearest = servers.get(0);
        // Starts at the largest float, so the first distance measured always wins.
        float nearestDistance = Float.MAX_VALUE;
        float[] distance = new float[1];
        // Without a location the loop does not run, which leaves the first server.
        for (int index = 0; located && index < servers.size(); index++) {
            Server server = servers.get(index);
            // distanceBetween writes the distance in meters into distance[0].
            Location.distanceBetween(latitude, longitude, server.lat, server.lon, distance);
            if (distance[0] < nearestDistance) {
                nearestDistance = distance[0];
                nearest = server;
            }
        }
        return nearest;
    }

    /** Writes the report as JSON and posts it with UploadWorker; true when the upload succeeded. */
    public final boolean uploadReport(Context context, SharedPreferences settings, NetworkReport report) throws IOException {
        // One JSON file per report, named by its timestamp.
        File json = new File(context.getFilesDir(), "report-" + report.getTimestamp() + ".json");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(json), "UTF-8")) {
            writer.write(new Gson().toJson(report));
        }
        Map<String, Object> input = new HashMap<>();
        // An unset upload_url passes an empty string to the worker.
        input.put("UPLOAD_URL", settings.getString("upload_url", ""));
        input.put("UPLOAD_JSON_FILE_PATH", json.getPath());
        ListenableWorker.a_2 result = new UploadWorker(context, new WorkerParameters(new b.B.e_2(input))).k();
        // True only when the worker's result is a ListenableWorker.a_2.c_2.
        return result instanceof ListenableWorker.a_2.c_2;
    }

    /**
     * Both status methods go through onMain, so they can be called from any thread.
     */
    public void onResultsUpdated() {
        showStatus(R.string.results_sent);
    }

    public void onResultsNotUpdated() {
        showStatus(R.string.results_not_sent);
    }

    /** Main thread: the report's figures and scores, and the ratings once it has scores. */
    public final void showReport(NetworkReport report) {
        // Sections are added only when present, so a report without internet figures shows just
        // the date and the Wi-Fi line.
        StringBuilder text = new StringBuilder(report.getFormattedDate());
        WifiStats wifi = report.getWifi_stats();
        if (wifi != null) {
            text.append('\n').append(b(R.string.wifi_result, wifi.getSsid(), wifi.getRssi(),
                    wifi.getBitrate(), wifi.getLatency(), wifi.getJitter()));
        }
        InternetStats internet = report.getInternet_stats();
        if (internet != null) {
            text.append('\n').append(b(R.string.internet_result, internet.getDownload_bw(),
                    internet.getUpload_bw(), internet.getLatency(), internet.getJitter()));
        }
        AppExperience experience = report.getApp_experience();
        if (experience != null) {
            text.append('\n').append(b(R.string.experience_result, experience.getVideo_streaming_qui(),
                    experience.getVoice_call_qui(), experience.getGaming_qui()));
        }
        resultText.setText(text);
        // The ratings appear only once the report has scores.
        ratings.setVisibility(experience != null ? View.VISIBLE : View.GONE);
    }

    public void showAlert(String title, String message) {
        // The alert is built and shown on the main thread with the fragment's context.
        onMain(() -> {
            l.a_2 builder = new l.a_2(L());
            builder.a.f = title;
            builder.a.h = message;
            builder.b(s().getString(android.R.string.ok), (dialog, which) -> dialog.dismiss());
            builder.b();
        });
    }

    /** Ends whatever runs: the scan phase, the measurements and the location updates. */
    public final void stopWork() {
        // Each part is checked for null because stopping may come before that stage has started.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        // Both the measurement thread and its probe are interrupted, so a waiting join ends and so
        // does the probe's own work.
        if (measurement != null) {
            measurement.interrupt();
        }
        if (probe != null) {
            probe.interrupt();
        }
        stopLocationUpdates();
        testRunning = false;
    }

    public final void stopLocationUpdates() {
        if (locationClient != null) {
            // Uses the same callback instance that was registered.
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    /** Main thread: stops the test; no report is kept, and the button offers a restart. */
    public void stopTest() {
        // Nothing is saved, because measure returns when it sees the interrupt.
        stopWork();
        actionButton.setText(R.string.restart_test);
        statusText.setText(R.string.test_stopped_title);
    }

    /** Main thread: back to idle after the scan phase was interrupted. */
    public void resumeTest() {
        // Leaves the screen as it was before a first test.
        stopWork();
        actionButton.setText(R.string.start_test);
        statusText.setText("");
        speedText.setText("");
    }

    /** Worker thread: clears the last result and starts again. */
    public void restartTest() {
        // startTest sets a fresh report straight after this.
        speedTestInfo = null;
        startTest();
    }
}
