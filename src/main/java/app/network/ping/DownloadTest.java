/*
 * Measures download throughput on its own thread by fetching two image files from baseUrl one
 * after the other over HttpURLConnection, reading each in 10 KB chunks. A single startTime and a
 * running bytesRead span both files, so the figures cover the whole run rather than one file.
 * After every chunk resultMbps is recomputed and rounded. The run ends when targetSeconds have
 * passed, when the thread is interrupted, or when both files are read; each path calls finish() to
 * set the unrounded speedMbps. finished becomes true on every path except interruption.
 */
package app.network.ping;

import android.util.Log;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadTest extends Thread {
    public String baseUrl = "";
    public long startTime = 0;
    public long endTime = 0;
    public double elapsedSeconds = 0;
    public int bytesRead = 0;
    public double speedMbps = 0;
    public boolean finished = false;
    public HttpURLConnection connection = null;

    /**
     * Seconds of downloading after which run() stops, checked after each chunk.
     */
    public int targetSeconds;
    /**
     * Live throughput rounded to two places, updated after every chunk; speedMbps is set only by
     * finish().
     */
    public double resultMbps;

    public DownloadTest(String baseUrl, int targetSeconds) {
        this.baseUrl = baseUrl;
        this.targetSeconds = targetSeconds;
    }

    public void run() {
        bytesRead = 0;
        Boolean defaultUseCache = true;

        //creating list of few files
        List<String> data = new ArrayList<String>();
        // The second file is fetched only if targetSeconds were not reached during the first.
        data.add(baseUrl + "random4000x4000.jpg");
        data.add(baseUrl + "random3000x3000.jpg");

        // Set once, before both files, so later files add to the same elapsed time.
        startTime = System.currentTimeMillis();
        int responseCode = 0;

        //loop though files and calculate speed
        for (String url : data) {

            //check if test stop request came
            if (isInterrupted()) {
                Log.e("HttpDownloadTest", "Interrupted");
                finish();
                return;
            }

            //creating URL connection
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setUseCaches(false);
                // The default-use-caches flag applies to URLConnection objects created afterwards,
                // so its prior value is kept here and written back on the exit paths.
                defaultUseCache = connection.getDefaultUseCaches();
                if (defaultUseCache) {
                    connection.setDefaultUseCaches(false);
                }
                // Only a 200 response leads to reading the body.
                responseCode = connection.getResponseCode();
            } catch (Exception e) {
                e.printStackTrace();
            }

            //download from url and calculate speed at every chunk of data read
            try {

                // A non-200 code skips the body entirely, and the loop moves on to the next file.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    byte[] buffer = new byte[1024 * 10];
                    int size = 0;

                    InputStream inputStream = connection.getInputStream();

                    while ((size = inputStream.read(buffer)) != -1) {

                        if (isInterrupted()) {
                            Log.e("HttpDownloadTest", "Interrupted");
                            finish();
                            inputStream.close();
                            if (connection != null) {
                                connection.setDefaultUseCaches(defaultUseCache);
                                connection.disconnect();
                            }
                            connection.setDefaultUseCaches(defaultUseCache);
                            return;
                        }

                        bytesRead += size;
                        endTime = System.currentTimeMillis();

                        elapsedSeconds = (endTime - startTime) / 1000d;
                        if (bytesRead < 0)
                            resultMbps = 0;
                        else {
                            // Bits divided by one million, divided by seconds: 2,500,000 bytes
                            // after 4 s gives 20,000,000 / 1,000,000 / 4 = 5.0 Mbps.
                            resultMbps = round(Double.valueOf((bytesRead * 8)) / 1000000d / elapsedSeconds, 2);
                        }

                        // Reaching the target ends the whole test, including any files not yet
                        // fetched.
                        if (elapsedSeconds >= targetSeconds) {
                            finished = true;
                            finish();
                            inputStream.close();
                            if (connection != null) {
                                connection.setDefaultUseCaches(defaultUseCache);
                                connection.disconnect();
                            }

                            return;
                        }

                    }

                    inputStream.close();
                    connection.disconnect();

                } else {
                    System.out.println("Link not found...");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // This also runs after the early returns inside the try, so disconnecting and
                // restoring happen again on those paths.
                if (connection != null) {
                    connection.setDefaultUseCaches(defaultUseCache);
                    connection.disconnect();
                }
            }
        }

        // Reached only after both files, whether they were read fully or skipped.
        finish();
        // connection stays null when no file could be opened, for example on a malformed baseUrl.
        if (connection != null) connection.setDefaultUseCaches(defaultUseCache);
        finished = true;
    }

    /**
     * new BigDecimal(double) throws on NaN or infinity, which here yields 0. For example, 3.14159
     * with 2 places gives 3.14.
     */
    public final double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        BigDecimal bd;
        try {
            bd = new BigDecimal(value);
        } catch (Exception e) {
            return 0;
        }
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * If no time has passed and no bytes were read, speedMbps becomes NaN; getSpeedMbps then
     * reports 0 through round().
     */
    public final void finish() {
        endTime = System.currentTimeMillis();
        elapsedSeconds = (endTime - startTime) / 1000d;
        speedMbps = Double.valueOf((bytesRead * 8)) / 1000000d / elapsedSeconds;
    }

    public double getSpeedMbps() {
        return round(speedMbps, 2);
    }

    public double getResultMbps() {
        return resultMbps;
    }
}
