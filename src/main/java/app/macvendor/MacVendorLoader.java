/*
 * Links the LAN host scan to the speed test and keeps the local vendor table filled. As a
 * HostScanListener it appends each host found to items. When the scan finishes it hands items to
 * SpeedTestFragment.onHostsLoaded, and on an error it hands over null. downloadVendors writes the
 * vendor list to macvendors.xml in the external files directory, and importVendors parses that
 * same file into the database, so a download must finish before an import can see fresh data.
 */
package app.macvendor;

import android.content.Context;
import android.util.Log;

import app.dao.DatabaseManager;
import app.dao.MacAddressVendor;
import app.screens.SpeedTestFragment;
import lan.scan.Host;
import lan.scan.HostScanListener;
import lan.scan.MacVendorParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Gathers hosts reported by a scan and passes them to the callback when the scan ends. The static
 * methods download the vendor list file and load it into the database.
 */
public class MacVendorLoader implements HostScanListener {

    public static final String TAG = "MacVendorLoader";

    public Context context;

    /**
     * Cast to SpeedTestFragment when the scan finishes or fails.
     */
    public Callback callback;
    /**
     * onHostFound adds to this list from the scan, and the list is handed over as it is.
     */
    public List<Host> items;

    public MacVendorLoader(Context context, Callback callback, String filter) {
        this.context = context;

        this.callback = callback;
        items = new ArrayList<>();
    }

    /**
     * Unless isProgrammatically is true, the import is skipped once the database holds any vendor.
     * A programmatic call always reads the file and inserts again.
     */
    public static void importVendors(Context context, boolean isProgrammatically) {

        // The count is checked before the file is touched, so with vendors already stored the file
        // is never opened.
        if (!isProgrammatically) {
            DatabaseManager databaseManager = DatabaseManager.getInstance(context);
            int count = databaseManager.getMacVendorCount();
            Log.i(TAG, "Mac Vendor Item Count--->" + count);
            if (count > 0) return;
        }

        try {

            // Reads the file that downloadVendors writes to the app's external files directory. A
            // missing file or a failed insert is only logged.
            List<MacAddressVendor> macVendors = MacVendorParser.readVendors(
                    new FileInputStream(context.getExternalFilesDir(null) + File.separator + "macvendors.xml"));
            DatabaseManager.getInstance(context).insertMacVendors(macVendors);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e){
            Log.e(TAG, "Problem while inserting mac address and vendor list");
            e.printStackTrace();
        }

    }

    /**
     * Returns true only after the whole response body has been copied into macvendors.xml,
     * replacing any earlier copy. Any IO failure returns false.
     */
    public static boolean downloadVendors(Context context) {

        File file = null;
        try {
            // The address comes from the mac_vendor_list_url setting and falls back to the
            // built-in list address when that setting is unset.
            URL url = new URL(b.t.w.a(context).getString("mac_vendor_list_url", "https://macvendors.co/vendormacs/download"));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.setDoInput(true); // doOutput would turn the GET into a POST
            c.connect();

            File path = context.getExternalFilesDir(null);
            // The same path that importVendors reads from.
            file = new File(path, "macvendors.xml");

            // Opening the output stream truncates the file, so an earlier copy is replaced. Both
            // streams close before disconnect runs in finally.
            try (FileOutputStream fos = new FileOutputStream(file);
                 InputStream inputStream = c.getInputStream()) {

                byte[] buffer = new byte[1024];
                int bufferLength;

                // The body is copied in chunks of up to 1024 bytes until read no longer returns a
                // positive count.
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, bufferLength);
                    Log.i(TAG, "Writing Mac Vendors File Buffer Length--->" + bufferLength);
                }
            } finally {
                c.disconnect();
            }
            return true;

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file would pass for a fresh cache, so it is removed.
            if (file != null) file.delete();
        }
        return false;
    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onHostFound(Host host, AtomicInteger foundCount) {
        items.add(host);
    }

    /**
     * The callback must be a SpeedTestFragment or the cast throws. A null list signals failure to
     * the receiver.
     */
    @Override
    public <T extends Throwable> void onError(T e) {
        ((SpeedTestFragment) callback).onHostsLoaded((List) null);
    }

    /**
     * Hands over the same list that onHostFound filled, not a copy.
     */
    @Override
    public void onFinished(boolean b) {
        ((SpeedTestFragment) callback).onHostsLoaded(items);
    }

    /**
     * Marker type with no methods. SpeedTestFragment implements it and passes itself to the
     * constructor.
     */
    public interface Callback {
    }
}
