/*
 * Static helpers for streams, a network interface's hardware address, connectivity and chart
 * views. readStream drains a stream through copy into a byte buffer and then decodes it, and
 * loadServers in the speed test calls copy directly to save a download to a file. getMacAddress
 * and hasInternetConnection return "" or false when a lookup fails, rather than throwing.
 */
package app.chart;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import e.a.b.c_2;
import e.a.c.d_2;

import org.achartengine.GraphicalView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

/** Network helpers shared by the screens and the workers. */
public final class NetUtils {

    /**
     * No instances are made; every member is static.
     */
    private NetUtils() {
    }

    /** Reads the whole stream as UTF-8 text and closes it. */
    public static String readStream(InputStream in) throws IOException {
        // The resource statement closes the caller's stream even when copy or decoding throws.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(stream, out);
            // Decoding starts only after the whole stream is read, so a multi-byte character split
            // across two reads still decodes correctly.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /** Copies the rest of the stream to out; neither is closed. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        // A read may return fewer than 4096 bytes, and only the count read is written. A return of
        // -1 ends the loop, and nothing is flushed here.
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /** The hardware address of the named interface as AA:BB:..., or "" when it has none. */
    public static String getMacAddress(String interfaceName) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            // An unknown interface name gives a null interface, and an interface without an
            // address gives a null array; both cases return "".
            byte[] mac = networkInterface == null ? null : networkInterface.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder text = new StringBuilder();
            for (byte b : mac) {
                if (text.length() > 0) {
                    text.append(':');
                }
                // %02X prints a negative Byte as unsigned, so the bytes {0, 26, -1} give
                // "00:1A:FF".
                text.append(String.format("%02X", b));
            }
            return text.toString();
        } catch (SocketException e) {
            return "";
        }
    }

    /** Whether there is an active network that is connected. */
    public static boolean hasInternetConnection(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both lead to false.
        NetworkInfo activeNetwork = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /** The chart view showing the dataset with the renderer. */
    public static View createChartView(Context context, c_2 dataset, d_2 renderer) {
        return new GraphicalView(context, dataset, renderer);
    }
}
