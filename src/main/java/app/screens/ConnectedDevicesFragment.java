/*
 * Lists the devices found on the current Wi-Fi subnet. Setup runs on the listener's worker thread:
 * it refreshes a cached MAC-vendor file when stale, loads that file into the database when needed,
 * then starts a subnet scan, or shows an alert and marks a retry when there is no connection. The
 * scan reports back through the HostScanListener callbacks. Host, error and finish updates are
 * posted to the main handler tagged with TAG, so E() can drop any still queued, while onProgress
 * changes the dialog directly. The device list lives in the adapter, and the local device, when
 * added, becomes its first row.
 */
package app.screens;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.a.l;
import b.k.a.i;
import b.t.w;

import lan.scan.DeviceScanTask;
import lan.scan.Host;
import lan.scan.HostScanListener;
import lan.scan.MacVendorParser;
import lan.scan.WifiAddressResolver;

import app.core.WorkerThread;
import app.chart.NetUtils;
import app.dao.DatabaseManager;
import app.dao.MacAddressVendor;
import app.devices.adapter.ConnectedDevicesAdapter;

import com.eldario.wifigenie.R;
import com.eldario.wifigenie.activity.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A simple {@link i} subclass.
 * Activities that contain this fragment must implement {@link ConnectedDevicesListener}.
 */
public class ConnectedDevicesFragment extends i implements HostScanListener{

    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    /**
     * Created with an empty list when the view is set up; its devices list then grows one host at
     * a time on the main thread.
     */
    public ConnectedDevicesAdapter adapter;
    public WifiAddressResolver addressResolver;
    /**
     * Created in startScan and shown while hosts are probed; its maximum is the number of usable
     * addresses in the subnet.
     */
    public ProgressDialog progressDialog;
    /**
     * Set from the attached context and cleared in E(); each posting callback checks it first, so
     * nothing new is posted once it is null.
     */
    public ConnectedDevicesListener listener;
    /**
     * True when setup found no internet connection, so retryPendingWifi knows a scan is still
     * owed.
     */
    public boolean pendingWifiRetry;

    public static final String TAG = "ConnectedDevicesFragment";

    public ConnectedDevicesFragment() {
    }

    /**
     * Dismisses a showing progress dialog and removes every worker and main-handler message tagged
     * TAG, so queued setup and UI updates no longer run. Clearing listener afterwards makes later
     * scan callbacks skip their posts.
     */
    @Override
    public void E() {
        F = true;
        if(progressDialog != null){
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
        if(listener != null){
            listener.getExecutors().handler.removeCallbacksAndMessages(TAG);
            listener.getMainHandler().removeCallbacksAndMessages(TAG);
        }
        listener = null;
    }

    /**
     * Queues setup on the worker under TAG. The download runs first so loadVendorsIntoDb can tell
     * whether a fresh file exists. The scan then starts only with an internet connection;
     * otherwise an alert is posted and pendingWifiRetry is set.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        F = true;
        if(listener != null){
            listener.getExecutors().post(() -> {
                try {
                    loadVendorsIntoDb(downloadMacVendors(), L());
                    if (NetUtils.hasInternetConnection(L())) {
                        pendingWifiRetry = false;
                        startScan(L());
                    } else if(listener != null){
                        // This code runs on the worker thread, so the alert and the spinner change
                        // are posted to the main handler.
                        listener.getMainHandler().postAtTime(() -> {
                            l.a_2 builder = new l.a_2(L());
                            builder.a.f = s().getString(R.string.wifi_not_available_title);
                            builder.a.h = s().getString(R.string.wifi_not_available_message);
                            builder.b(s().getString(android.R.string.ok),
                                    (dialog, which) -> dialog.dismiss());
                            builder.b();
                            progressBar.setVisibility(View.GONE);
                        }, TAG, 0);
                        pendingWifiRetry = true;
                    }
                } catch(IllegalStateException e){
                    // An IllegalStateException anywhere in the setup is logged and the rest of the
                    // setup is skipped.
                    Log.e(TAG, "Looks like fragment is destroyed");
                    e.printStackTrace();
                }
            }, TAG);
        }
    }

    /**
     * The adapter starts with an empty list; only the scan callbacks add rows.
     */
    @Override
    public void a(View view, Bundle savedInstanceState) {
        progressBar = view.findViewById(R.id.pbConnectedDevices);
        recyclerView = view.findViewById(R.id.rvConnectedDevices);

        LinearLayoutManager layoutManager = new LinearLayoutManager(l());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ConnectedDevicesAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_connected_devices, container, false);
    }

    /**
     * Only posts, so the list is changed on the main thread. addLocalDevice runs first, which
     * makes the local device row 0 when this is the first host. The host is then appended and the
     * adapter is told about that one inserted position, for example position 1 right after the
     * local row.
     */
    @Override
    public void onHostFound(Host host, AtomicInteger foundCount) {
        if(listener != null) {
            listener.getMainHandler().postAtTime(() -> {
                addLocalDevice();
                int position = adapter.devices.size();
                adapter.devices.add(host);
                adapter.a_5.a(position, 1);
            }, TAG, 0);
        }
    }

    /**
     * Does nothing unless the adapter exists and its list is empty, and rows are never removed, so
     * several callers can call it and the local device is still added at most once.
     */
    public final void addLocalDevice(){
        if(adapter != null && adapter.devices.size() == 0) {
            // first non-loopback IPv4 address of this device
            String ip = null;
            try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                // The label lets the first match break out of both loops at once.
                search:
                while (interfaces.hasMoreElements()) {
                    Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                    while (addresses.hasMoreElements()) {
                        InetAddress address = addresses.nextElement();
                        Log.i("NetworkUtil", "getLocalIpAddress: --->" + address.getHostAddress() + ","
                                + address.isLoopbackAddress());
                        if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                            ip = address.getHostAddress();
                            break search;
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while enumerating interfaces leaves ip null, and the row is still
                // added.
                Log.e("NetworkUtil", e.toString());
            }
            // The MAC is read from the wlan0 interface and the vendor is the build manufacturer,
            // not a lookup in the vendor database.
            String mac = NetUtils.getMacAddress("wlan0");
            String vendor = Build.MANUFACTURER;
            Host host = new Host(ip,mac,vendor);
            int position = adapter.devices.size();
            adapter.devices.add(host);
            adapter.a_5.a(position, 1);
        }
    }

    /**
     * Posts a failure alert; showAlert also closes the progress dialog.
     */
    @Override
    public <T extends Throwable> void onError(T t) {
        if(listener != null) {
            listener.getMainHandler().postAtTime(() -> showAlert(b(R.string.connect_device_search_failure_title), b(R.string.connect_device_search_failure_message)), TAG, 0);
        }
    }

    /**
     * Runs its check on the main thread through the handler, and only while listener is set.
     */
    @Override
    public void onFinished(boolean interestedFound) {
        if(listener != null) {
            listener.getMainHandler().postAtTime(() -> {
                // The dialog is closed whenever it is still showing; the local device is added only
                // when interestedFound is true.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        if (interestedFound) {
                            addLocalDevice();
                        }
                        progressDialog.dismiss();
                    }
                }
            }, TAG, 0);
        }
    }

    /**
     * progress is treated as an increment, not a total: two calls with 5 move the bar to 10.
     */
    @Override
    public void onProgress(int progress) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.incrementProgressBy(progress);
            }
        }
    }

    public final void showAlert(String title, String message){
        // An alert ends the search, so the progress dialog, which is not cancelable, closes first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // An IllegalStateException while building the alert is logged and no alert is shown.
        try {
            l.a_2 builder = new l.a_2(L());
            builder.a.f = title;
            builder.a.h = message;
            builder.b(s().getString(android.R.string.ok), (dialog, which) -> dialog.dismiss());
            builder.b();
        } catch(IllegalStateException e){
            Log.e(TAG, "Looks like fragment is destroyed");
            e.printStackTrace();
        }
    }

    /**
     * Loads the cached vendor XML into the database when a new file was just downloaded, or when
     * the database holds no vendors yet. For example, downloaded false with a count of 0 still
     * loads the file, while downloaded false with a count of 500 skips it.
     */
    public final void loadVendorsIntoDb(boolean downloaded, Context context) {
        try {
            boolean proceed = downloaded;
            if (!proceed) {
                int size = DatabaseManager.getInstance(context).getMacVendorCount();
                Log.i(TAG, "Mac Vendor Item Count--->" + size);
                proceed = size <= 0;
            }
            if (proceed) {
                // Same path that downloadMacVendors writes and isMacVendorCacheStale checks.
                List<MacAddressVendor> macVendors = MacVendorParser.readVendors(
                        new FileInputStream(context.getExternalFilesDir(null) +
                                File.separator + "macvendors.xml"));
                DatabaseManager.getInstance(context).insertMacVendors(macVendors);
            }
        } catch(FileNotFoundException e) {
            // A missing file, as when no download has ever succeeded, lands here, and
            // insertMacVendors is never reached.
            Log.e(TAG, "Problem while inserting mac address and vendor list");
            e.printStackTrace();
        } catch(Exception e) {
            Log.e(TAG, "Problem while inserting mac address and vendor list");
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the cache was stale and the whole response was copied to the file. A
     * fresh cache, a bad URL, an I/O error or an IllegalStateException all return false.
     */
    public final boolean downloadMacVendors() {
        boolean status = false;
        File file = null;
        try {
            if (isMacVendorCacheStale()) {
                // A preference can override the source URL; the second argument is the built-in
                // default.
                URL url = new URL(w.a(L()).getString("mac_vendor_list_url", "https://macvendors.co/vendormacs/download"));//setup the url

                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET"); //set the url connection request method to GET
                c.setDoInput(true); // doOutput would turn the GET into a POST
                c.connect(); //connect the url connection
                //set the path where we want to save the file
                File SDCardRoot = L().getExternalFilesDir(null);
                //create a new file, to save the downloaded file
                file = new File(SDCardRoot, "macvendors.xml");

                // Both streams are closed and the connection released, whether the copy ends or
                // throws.
                try (FileOutputStream f = new FileOutputStream(file); InputStream in = c.getInputStream()) {
                    byte[] buffer = new byte[1024];
                    int len1 = 0; //used to store a temporary size of the buffer
                    // Copies in 1024-byte chunks until read returns no more bytes.
                    while ((len1 = in.read(buffer)) > 0) {
                        f.write(buffer, 0, len1);
                        Log.i(TAG, "Writing Mac Vendors File Buffer Length--->" + len1);
                    }
                } finally {
                    c.disconnect();
                }
                status = true;
            }
        } catch(IllegalStateException e){
            Log.e(TAG, "Looks like fragment is destroyed");
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file would pass for a fresh cache, so it is removed.
            if (file != null) file.delete();
        }
        return status;
    }

    /**
     * Starts the scan that setup skipped for lack of a connection, once a connection exists.
     * Clearing the flag first means repeated calls start at most one scan for each missed setup.
     */
    public void retryPendingWifi() {
        try {
            if (pendingWifiRetry && NetUtils.hasInternetConnection(L())) {
                pendingWifiRetry = false;
                startScan(L());
            }
        } catch(IllegalStateException e){
            Log.e(TAG, "Looks like fragment is destroyed");
            e.printStackTrace();
        }
    }

    /**
     * The age limit is a string preference in days, default 30. A missing or empty file is always
     * stale. Otherwise the file is stale when it is older than the limit: 30 days is 2,592,000,000
     * ms, so a file 31 days old triggers a new download.
     */
    public final boolean isMacVendorCacheStale(){
        SharedPreferences sp = w.a(L());
        String days = sp.getString("connected_devices_mac_vendor_cache", "30");
        int preference = Integer.parseInt(days);
        long staleTimeMs = TimeUnit.DAYS.toMillis(preference);
        File root = L().getExternalFilesDir(null);
        File xmlFile = new File(root + File.separator + "macvendors.xml");
        if(!xmlFile.exists() || xmlFile.length()<= 0){
            return true;
        }
        Date d = new Date();
        long lastModified = xmlFile.lastModified();
        long currentMs = d.getTime();
        long msDiff =  currentMs - lastModified;
        Log.i(TAG, "Time Difference--->"+msDiff);
        return msDiff > staleTimeMs;
    }

    /**
     * Called from the worker during setup. It resolves the Wi-Fi address and prefix, posts the
     * progress dialog to the main handler, then starts the scan task with this fragment as its
     * listener.
     */
    public final void startScan(Context context){
        try {
            addressResolver = new WifiAddressResolver(context);
            // Usable hosts are 2 to the power of the host bits, minus the network and broadcast
            // addresses; a /24 prefix gives 2^8 - 2 = 254.
            int hostSize = (int) (Math.pow(2, (32 - Double.valueOf(addressResolver.getPrefixLength()))) - 2);

            if(listener != null) {
                listener.getMainHandler().postAtTime(() -> {
                    try {
                        // The user cannot cancel the dialog, so it stays up until onFinished,
                        // showAlert or E() dismisses it.
                        progressDialog = new ProgressDialog(L(), android.R.style.Theme_DeviceDefault_Dialog);
                        progressDialog.setCancelable(false);
                        progressDialog.setTitle(b(R.string.searching_devices));
                        progressDialog.setMessage(String.format(b(R.string.subnet_hosts), hostSize));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setProgress(0);
                        progressDialog.setMax(hostSize);
                        progressDialog.show();

                        progressBar.setVisibility(View.GONE);
                    } catch(IllegalStateException e){
                        Log.e(TAG, "Looks like fragment is destroyed");
                        e.printStackTrace();
                    }
                }, TAG, 0);

                // The scan task starts under the same listener check that guards the dialog post.
                Integer localAddress = addressResolver.getLocalAddress(Integer.class);
                new DeviceScanTask(this, DatabaseManager.getInstance(context))
                        .execute(localAddress, addressResolver.getPrefixLength(), Integer.valueOf(3));
            }
        } catch(UnknownHostException | WifiAddressResolver.WifiUnavailableException e){
            // startScan runs on the worker thread, so the alert is shown from the main one. Posted at
            // the current time, it follows the progress dialog posted above and closes it.
            if(listener != null) {
                listener.getMainHandler().postAtTime(() -> showAlert(b(R.string.ip_retrieve_failure_title), b(R.string.ip_retrieve_failure_message)), TAG, SystemClock.uptimeMillis());
            }
        }
    }

    /**
     * Requires the context to implement ConnectedDevicesListener; any other context throws, so
     * listener is set whenever this returns.
     */
    @Override
    public void a(Context context) {
        super.a(context);
        if (context instanceof ConnectedDevicesListener) {
            listener = (ConnectedDevicesListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ConnectedDevicesInteractionListener");
        }
    }

    /**
     * Supplied by the attached context: a worker whose handler accepts tagged posts, and the
     * main-thread handler used for UI work.
     */
    public interface ConnectedDevicesListener {
        WorkerThread getExecutors();

        MainActivity.UiHandler getMainHandler();
    }
}
