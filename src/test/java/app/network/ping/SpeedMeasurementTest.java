package app.network.ping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import android.os.Build;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Download, upload and ping measurements against this machine. */
@RunWith(RobolectricTestRunner.class)
public class SpeedMeasurementTest {
    private static final int IMAGE_BYTES = 300_000;

    private HttpServer server;
    private String base;
    private final AtomicInteger posts = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/speedtest/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Any POST, whatever its path, is read to the end before the reply so the sender's
            // write can complete, and is counted; a length of -1 sends the 200 with no body.
            if ("POST".equals(exchange.getRequestMethod())) {
                try (InputStream in = exchange.getRequestBody()) {
                    in.readAllBytes();
                }
                posts.incrementAndGet();
                exchange.sendResponseHeaders(200, -1);
            } else if (path.equals("/speedtest/random4000x4000.jpg") || path.equals("/speedtest/random3000x3000.jpg")) {
                exchange.sendResponseHeaders(200, IMAGE_BYTES);
                exchange.getResponseBody().write(new byte[IMAGE_BYTES]);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/speedtest/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void downloadReadsBothImagesAndReportsSpeed() throws Exception {
        DownloadTest test = new DownloadTest(base, 30);
        test.start();
        test.join(20_000);

        assertTrue(test.finished);
        assertEquals(2 * IMAGE_BYTES, test.bytesRead);
        assertTrue(test.getSpeedMbps() > 0);
        assertTrue(test.getResultMbps() > 0);
    }

    @Test
    public void downloadFromBaseWithoutImagesReadsNothing() throws Exception {
        // Under missing/ both images answer 404, so no byte is read and the speed stays 0, yet the
        // thread must still mark itself finished.
        DownloadTest test = new DownloadTest(base + "missing/", 30);
        test.start();
        test.join(20_000);

        assertTrue(test.finished);
        assertEquals(0, test.bytesRead);
        assertEquals(0, test.getSpeedMbps(), 0);

        // An empty base makes no URL, so no connection is ever opened.
        DownloadTest malformed = new DownloadTest("", 30);
        malformed.start();
        malformed.join(20_000);
        assertTrue(malformed.finished);
    }

    @Test
    public void uploadPostsUntilItsTimeAndReportsSpeed() throws Exception {
        // With a time of 1 the test has to stop on its own well inside the 20-second join; isAlive
        // being false shows that it did.
        UploadTest test = new UploadTest(base + "upload.php", 1);
        test.start();
        test.join(20_000);

        assertFalse(test.isAlive());
        assertTrue(posts.get() > 0);
        assertTrue(test.getSpeedMbps() > 0);
    }

    @Test
    public void uploadWorkerGivesUpAtItsTimeoutWhenNoRequestGetsThrough() throws Exception {
        int closedPort;
        // Binding a socket and closing it at once leaves a local port with no listener, so every
        // POST the worker sends is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        UploadWorker worker = new UploadWorker(new URL("http://127.0.0.1:" + closedPort + "/"), 1);
        worker.start();
        worker.join(10_000);
        // isAlive is read before the interrupt so that the assertion reflects the worker ending by
        // itself; the interrupt only stops a worker still running so it does not outlive the test.
        boolean alive = worker.isAlive();
        worker.interrupt();

        assertFalse(alive);
    }

    @Test
    public void interruptedUploadStopsPostingBeforeItsTimeout() throws Exception {
        UploadTest test = new UploadTest(base + "upload.php", 60);
        test.start();
        // Polls every 10 ms, for up to 20 s, until the server has counted one POST, so the
        // interrupt lands while uploads are under way.
        for (int waited = 0; posts.get() == 0 && waited < 20_000; waited += 10) {
            Thread.sleep(10);
        }
        test.interrupt();
        test.join(20_000);
        // Requests under way at the interrupt may still finish; none starts after them.
        Thread.sleep(1_000);
        int afterInFlight = posts.get();
        Thread.sleep(1_000);

        // The two counts taken one second apart must match: no POST began after the interrupt.
        assertEquals(afterInFlight, posts.get());
    }

    @Test
    public void pingOfLoopbackParsesRepliesWithoutLoss() throws Exception {
        PingThread ping = new PingThread("127.0.0.1", 3);
        ping.start();
        ping.join(20_000);

        assertTrue(ping.isFinished());
        assertEquals(3, ping.rtts.size());
        assertEquals(0, ping.getPacketLoss(), 0);
        // Three probes and three replies give 0% loss, and the minimum can be no larger than the
        // average.
        assertTrue(ping.minRtt <= ping.avgRtt);
    }

    /**
     * Build.MANUFACTURER is set by reflection before the thread starts, and the connect tests
     * below rely on that value to send PingThread's probes as TCP connects to port 443; timeoutMs
     * of 700 bounds each unanswered probe.
     */
    private static PingThread connectPing(int count) throws InterruptedException {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "samsung");
        PingThread ping = new PingThread("127.0.0.1", count);
        ping.timeoutMs = 700;
        ping.start();
        return ping;
    }

    @Test
    public void connectPingCountsOnlyAnsweredProbes() throws Exception {
        // Nothing listens on port 443: every connect is refused, and each refusal is a loss.
        PingThread refused = connectPing(2);
        refused.join(20_000);
        assertTrue(refused.isFinished());
        assertTrue(refused.rtts.isEmpty());
        // Two refused probes give no round-trip time and 2 of 2 lost, which is 100%.
        assertEquals(100, refused.getPacketLoss(), 0);

        // A full accept queue drops the first probe's SYN, so it times out; once the queue is
        // drained, the second probe connects.
        try (ServerSocket server = new ServerSocket(443, 1, InetAddress.getByName("127.0.0.1"));
             Socket first = new Socket("127.0.0.1", 443); Socket second = new Socket("127.0.0.1", 443)) {
            PingThread ping = connectPing(2);
            // The 300 ms wait is shorter than the 700 ms probe timeout: the first probe is still
            // waiting when the two accepts below free the queue.
            Thread.sleep(300);
            server.accept().close();
            server.accept().close();
            ping.join(20_000);

            assertTrue(ping.isFinished());
            assertEquals(1, ping.rtts.size());
            // One answered probe out of two gives one round-trip time and 50% loss.
            assertEquals(50, ping.getPacketLoss(), 0);
        }
    }
}
