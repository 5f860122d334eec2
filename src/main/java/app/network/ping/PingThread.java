/*
 * Measures round-trip time, jitter and loss to one host on a background thread and leaves the
 * results in public fields. When Build.MANUFACTURER is "samsung", it times pingCount TCP connects
 * to port 443. On other devices it runs the system ping binary and parses each reply line and the
 * two summary lines. Callers start the thread, poll isFinished, and then read the rounded getters.
 * takeLastRtt can also be polled while the thread runs and returns each new reply's time only
 * once. finished is set after either branch completes, and also after a caught exception.
 */
package app.network.ping;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class PingThread extends Thread {

    public String host = "";
    /**
     * Times are in milliseconds on both paths. packetLoss is a percentage once run completes, but
     * on the connect path it holds a raw failure count until the final conversion.
     */
    public double lastRtt = 0, avgRtt = 0, minRtt = 0, jitter = 0, packetLoss = 0;
    public boolean finished = false;
    public int pingCount;
    /**
     * Used only as the TCP connect timeout and has no effect on the ping binary path.
     */
    public int timeoutMs = 1500;

    /**
     * Set by run on every reply and cleared by takeLastRtt, which pairs the two into a
     * once-per-reply handoff.
     */
    public Boolean hasReply = false;
    public List<Double> rtts = new ArrayList<Double>();

    public PingThread(String host, int count) {
        this.host = host;
        this.pingCount = count;
    }

    /**
     * Math.round returns the nearest whole number, so 124.27 reads as 124.0. A NaN average, as
     * when no reply came back, reads as 0.
     */
    public double getAvgRtt() {
        return Math.round(avgRtt);
    }

    /**
     * Returns the rounded lastRtt once and clears hasReply, so later calls return 0 until run
     * records another reply.
     */
    public double takeLastRtt(double lrtt) {
        if (this.hasReply) {
            this.hasReply = false;
            return Math.round(lastRtt);
        } else
            return 0;
    }

    public double getJitter() {
        return Math.round(jitter);
    }

    public double getPacketLoss() {
        Log.e("ping", "Drop:" + packetLoss);
        return Math.round(packetLoss);
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void run() {
        InetAddress address;
        double rttSum = 0.0;
        double jitterSum = 0.0;
        Socket conn = null;
        try {
            String s;
            // The comparison is exact and case-sensitive, so only that lowercase string selects
            // the connect-timing path.
            if (Build.MANUFACTURER.equals("samsung")) {
                // Measure the TCP connect time to port 443 instead of running the ping binary
                address = InetAddress.getByName(host);
                Log.e("ping", "Its Samsung phone");
                // The start value is high so the first reply replaces it. If no reply arrives,
                // minRtt stays at 99999999.
                this.minRtt = 99999999;
                this.packetLoss = 0;
                for (int i = 0; i < pingCount; i++) {
                    boolean failIssue = false;
                    double previousRtt = 0;
                    double startTime = 0;

                    try {
                        // Each attempt uses a new socket, which is closed at the end of the
                        // iteration whether or not the connect succeeded.
                        conn = new Socket();
                        startTime = System.currentTimeMillis();
                        Log.e("ping", "Trying connect");
                        conn.connect(new InetSocketAddress(address, 443), timeoutMs);
                    } catch (SocketTimeoutException e) {
                        failIssue = true;
                        this.packetLoss++;
                        Log.e("ping", "Socket timeout");
                    } catch (UnknownHostException e) {
                        failIssue = true;
                        Log.e("ping", "Unknown Exception in ping");
                        e.printStackTrace();
                    } catch (IOException e) {
                        failIssue = true;
                        this.packetLoss++;
                        Log.e("ping", "IOException in ping");
                    }
                    if (!failIssue) {
                        this.hasReply = true;
                        // lastRtt changes only on success, so previousRtt is the latest earlier
                        // reply. If the first attempt failed, it is still the initial 0.
                        previousRtt = this.lastRtt;
                        this.lastRtt = System.currentTimeMillis() - startTime;
                        Log.e("ping", "RTT:" + this.lastRtt);
                        rtts.add(this.lastRtt);

                        if (this.lastRtt < this.minRtt)
                            this.minRtt = this.lastRtt;
                        // The absolute differences between consecutive replies are summed. For
                        // RTTs of 100, 120 and 110, the differences are 20 and 10, so jitterSum is
                        // 30.
                        if (i > 0) {
                            double jitter = this.lastRtt - previousRtt;
                            if (jitter < 0) jitter *= -1;
                            jitterSum += jitter;
                        }
                        rttSum += this.lastRtt;
                    }
                    if (conn != null) {
                        try {
                            conn.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Divides by the number of replies. For example, 300 ms summed over 3 replies gives
                // 100. No reply at all yields NaN.
                this.avgRtt = rttSum / rtts.size();
                // The sum is divided by the number of replies, not the number of differences. With
                // the 100, 120, 110 example, 30 divided by 3 gives 10.
                this.jitter = jitterSum / rtts.size();
                // One failure out of 4 attempts gives (1 / 4) * 100 = 25.0. A pingCount of 0 gives
                // 0.0 / 0, which is NaN.
                this.packetLoss = (this.packetLoss / this.pingCount) * 100;
            } else {
                // summary line, e.g. rtt min/avg/max/mdev = 124.270/124.270/124.270/0.000 ms
                address = InetAddress.getByName(host);
                // The host is resolved here first, so ping receives a numeric address. "-i 0.2"
                // spaces the probes 0.2 s apart.
                ProcessBuilder processBuilder = new ProcessBuilder("ping", "-c " + pingCount, "-i 0.2", address.getHostAddress());
                // Merging stderr into stdout lets this one reader see error lines and keeps an
                // unread error pipe from filling.
                processBuilder.redirectErrorStream(true);

                Process process = processBuilder.start();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                int sq = 0;
                double previousRtt = 0.0;
                // Starts at 1000 ms, so any reply below that replaces it. The rtt summary line, if
                // read, overwrites it again.
                this.minRtt = 1000;
                while ((s = bufferedReader.readLine()) != null) {
                    Log.e("ping", s);
                    // The check runs once per output line. Returning here skips the assignment of
                    // finished, so after an interrupt finished stays false.
                    if (isInterrupted()) {
                        Log.e("PingTest", "Interrupted");
                        process.destroy();
                        return;
                    }
                    // An error line such as "From 10.0.0.1 icmp_seq=1 Destination Host Unreachable"
                    // has no time and is no reply.
                    if (s.contains("icmp_seq") && s.contains("time=")) {
                        sq++;
                        this.lastRtt = Double.parseDouble(s.split(" ")[s.split(" ").length - 2].replace("time=", ""));
                        rtts.add(this.lastRtt);
                        if (sq > 1) {
                            double delta_RTT = this.lastRtt - previousRtt;
                            if (delta_RTT < 0) delta_RTT *= -1;
                            // This is a running value, not a plain mean. With RTTs of 10 then 14,
                            // the second reply gives (0 + 4) / 2 = 2. The rtt summary line
                            // replaces it when present.
                            jitter = jitter + delta_RTT;
                            jitter = jitter / sq;
                        }
                        previousRtt = lastRtt;
                        this.hasReply = true;
                        // This is also a running value. With 10 then 14, the average becomes 10
                        // and then (10 + 14) / 2 = 12. The summary line replaces it when present.
                        this.avgRtt = this.avgRtt + this.lastRtt;
                        this.avgRtt = this.avgRtt / sq;
                        if (this.minRtt > this.lastRtt) this.minRtt = this.lastRtt;
                    }
                    // For example, "4 packets transmitted, 4 received, 0% packet loss, time
                    // 603ms": the field before "% packet loss" parses to 0. Fields such as
                    // "+4 errors" may come before it, and the loss may be a fraction like 33.3333.
                    if (s.contains("packets transmitted")) {
                        final String[] array = s.split("% packet loss")[0].split(",");
                        final String[] array2 = array[array.length - 1].split("%", 2);
                        Log.e("PingTest","ar2:"+array2[0].trim());
                        this.packetLoss = Double.parseDouble(array2[0].trim());
                    }
                    if (s.startsWith("rtt ")) {
                        // Splitting the summary on "/" gives "mdev = min" at index 3, avg at 4 and
                        // "mdev ms" at 6. The min is taken after "=" (parseDouble trims the
                        // spaces), and jitter is taken as the mdev before " ms". The break stops
                        // reading once these values are set.
                        String data[] = s.split("/");
                        this.avgRtt = Double.parseDouble(data[4]);
                        this.minRtt = Double.parseDouble(data[3].split("=")[1]);
                        this.jitter = Double.parseDouble(data[6].split(" ")[0]);
                        break;
                    }
                }
                // waitFor blocks until ping exits. If it is interrupted, the InterruptedException
                // handler below still lets finished be set.
                process.waitFor();
                bufferedReader.close();
            }

        } catch (InterruptedException interruptedException) {
            Log.e("PingTest", "Interrupted");
            interruptedException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.finished = true;
    }
}
