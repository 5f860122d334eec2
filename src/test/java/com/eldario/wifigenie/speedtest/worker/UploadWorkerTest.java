/*
 * Runs UploadWorker as a background job against a local endpoint. Each run gets the target URL and
 * the path of a temporary JSON report through its parameters, then k() runs on a separate single
 * thread while the test blocks for its result. One test serves a local HttpServer on a free port
 * and records the Authorization header and body it receives; the other targets a port left with no
 * listener. Both expect the report file to be gone afterwards, whatever the outcome.
 */
package com.eldario.wifigenie.speedtest.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import b.B.e_2;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The report upload, run as the app runs it: created, then k() on a worker thread. */
@RunWith(RobolectricTestRunner.class)
public class UploadWorkerTest {

    /**
     * The URL and file path go in under UPLOAD_URL and UPLOAD_JSON_FILE_PATH; get() blocks until
     * k() returns and rethrows anything it threw wrapped in ExecutionException.
     */
    private ListenableWorker.a_2 upload(String url, File json) throws Exception {
        UploadWorker worker = new UploadWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(
                new e_2(Map.of("UPLOAD_URL", url, "UPLOAD_JSON_FILE_PATH", json.getPath()))));
        return Executors.newSingleThreadExecutor().submit(worker::k).get();
    }

    private File report() throws Exception {
        File json = File.createTempFile("report", ".json");
        Files.writeString(json.toPath(), "{\"ssid\":\"home\"}");
        return json;
    }

    @Test
    public void postsTheReportWithBasicAuthAndDeletesIt() throws Exception {
        // Filled by the server's handler thread: [0] the Authorization header, [1] the body
        // decoded as UTF-8.
        String[] received = new String[2];
        // Port 0 lets the system choose a free port, read back through getAddress(); a backlog of
        // 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            received[0] = exchange.getRequestHeaders().getFirst("Authorization");
            received[1] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A content length of 2 matches the two bytes of "ok" written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        File json = report();
        try {
            ListenableWorker.a_2 result = upload("http://127.0.0.1:" + server.getAddress().getPort() + "/upload", json);
            assertTrue(result instanceof ListenableWorker.a_2.c_2);
        } finally {
            // Stopping in finally frees the port even when the assertion above fails.
            server.stop(0);
        }
        // Basic followed by the Base64 of the literal text UPLOAD_USERNAME:UPLOAD_PASSWORD, so the
        // credentials sent are exactly those two strings joined by a colon.
        assertEquals("Basic " + Base64.getEncoder().encodeToString("UPLOAD_USERNAME:UPLOAD_PASSWORD".getBytes()), received[0]);
        assertEquals("{\"ssid\":\"home\"}", received[1]);
        assertFalse(json.exists());
    }

    @Test
    public void refusedConnectionFailsAndDeletesTheReport() throws Exception {
        int port;
        // Binding port 0 finds a free loopback port; the socket closes when the try ends, leaving
        // nothing listening there, so the upload's connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        File json = report();
        assertTrue(upload("http://127.0.0.1:" + port + "/upload", json) instanceof ListenableWorker.a_2.a_3);
        // The report is deleted even though the upload failed.
        assertFalse(json.exists());
    }
}
