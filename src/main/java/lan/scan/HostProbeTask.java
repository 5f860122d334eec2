/*
 * Probes an inclusive range of IPv4 addresses, given as ints, by trying a TCP connect to each with
 * a timeout in milliseconds. It reports one unit of progress per address to a weakly held listener
 * and discards the outcome of each connect.
 */
package lan.scan;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class HostProbeTask implements Runnable {
    public int startIndex;
    public int endIndex;
    public int timeout;
    public final WeakReference<HostScanListener> listenerRef;

    public HostProbeTask(int startIndex, int endIndex, int timeout, WeakReference<HostScanListener> listenerRef) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.timeout = timeout;
        this.listenerRef = listenerRef;
    }

    @Override
    public void run() {
        for (int i = startIndex; i <= endIndex; i++) {
            Socket socket = new Socket();
            try {
                socket.setTcpNoDelay(true);
                byte[] addressBytes = BigInteger.valueOf(i).toByteArray();
                InetAddress inetAddress = InetAddress.getByAddress(addressBytes);
                // Echo port; the connection attempt only serves to probe the address
                int port = 7;
                socket.connect(new InetSocketAddress(inetAddress, port), timeout);
            } catch (IOException ignored) {
            } finally {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                // Inside finally, so every index counts once whether connect succeeded, failed or
                // timed out; if the listener has been collected, the tick is dropped.
                HostScanListener hostScanListener = listenerRef.get();
                if (hostScanListener != null) hostScanListener.onProgress(1);
            }
        }
    }
}
