/*
 * Sends a 150 KB buffer, zero-filled by Java, to url in a loop of POST requests, opening a new
 * connection for each. After each request it waits for the response code, then adds 150 to
 * UploadTest.bytesUploaded. It stops once timeout seconds have passed since its own start, checked
 * after each request whether it succeeded or failed, or when its thread is interrupted.
 */
package app.network.ping;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UploadWorker extends Thread {

    public URL url;
    public int timeout;

    public UploadWorker(URL url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void run() {
        byte[] buffer = new byte[1024 * 150];
        long start = System.currentTimeMillis();
        HttpURLConnection connection = null;
        DataOutputStream dataOutputStream = null;

        while (!Thread.currentThread().isInterrupted()) {
            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Connection", "Keep-Alive");
                dataOutputStream = new DataOutputStream(connection.getOutputStream());
                dataOutputStream.write(buffer, 0, buffer.length);
                dataOutputStream.flush();

                // Blocks until the server replies. A request that throws before or here jumps to
                // the catch and is not counted.
                connection.getResponseCode();
                // counted in kilobytes
                synchronized (UploadTest.class) {
                    // Four workers update this static counter at once, so the addition is done
                    // under the UploadTest class lock; 153,600 / 1024 adds 150.
                    UploadTest.bytesUploaded += buffer.length / 1024;
                }

                long end = System.currentTimeMillis();
                double uploadElapsedTime = (end - start) / 1000d;

                Log.i("HttpUploadTest", "run: uploadElapsedTime--->" + uploadElapsedTime + ", timeout--->" + timeout + ", this--->" + hashCode());
                // The timeout is checked only after a whole request, so a worker can overrun it by
                // one request.
                if (uploadElapsedTime >= timeout) {
                    dataOutputStream.close();
                    connection.disconnect();
                    return;
                }

                dataOutputStream.close();
                connection.disconnect();

            } catch (Exception e) {
                // A failed request is logged and its connection closed; the next loop pass tries
                // again until timeout seconds have passed.
                e.printStackTrace();
                if (connection != null) connection.disconnect();
                if ((System.currentTimeMillis() - start) / 1000d >= timeout) return;
            }
        }

        // Reached only through interruption. The timeout paths have already returned.
        Log.e("HttpUploadTest", "Interrupted");
        if (dataOutputStream != null) {
            try {
                dataOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // connection is assigned before dataOutputStream on every pass, so it is non-null
            // whenever this branch runs.
            connection.disconnect();
        }
    }

}
