/*
 * Measures upload throughput by running four UploadWorker tasks in a fixed thread pool against
 * url. The workers add kilobytes to the static bytesUploaded counter, which every instance shares.
 * run() polls every 100 ms until the pool finishes, timeoutSeconds pass or the thread is
 * interrupted, then derives speedMbps. measureSpeed() can be called meanwhile for a live figure.
 * timedOut is set true at the end of run() on every path, so it also marks completion.
 */
package app.network.ping;

import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadTest extends Thread {

    public int timeoutSeconds;
    public String url = "";
    public long startTime;
    public double elapsedSeconds = 0;
    // kilobytes uploaded by all workers
    public static int bytesUploaded;
    public boolean timedOut = false;
    public double uploadSeconds = 0;
    public double speedMbps = 0;

    public UploadTest(String url, int timeoutSeconds) {
        this.url = url;
        this.timeoutSeconds = timeoutSeconds;
    }

    public double getSpeedMbps() {
        return round(speedMbps, 2);
    }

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
     * Uses the time from startTime to now: 7,500 kB after 10 s gives 7500 / 1000 * 8 / 10 = 6.0
     * Mbps, rounded to two places.
     */
    public double measureSpeed(){
        double speed = 0;
        try {
            new BigDecimal(bytesUploaded);
        }catch (Exception ex){
            return speed;
        }

        if (bytesUploaded >= 0){
            uploadSeconds = (System.currentTimeMillis() - startTime)/1000d;
            speed = round(Double.valueOf(bytesUploaded / 1000d * 8) / uploadSeconds, 2);
        }
        return speed;
    }

    @Override
    public void run() {

        try {
            Log.i("HttpUploadTest", "Started--->" + System.currentTimeMillis());
            URL checkedURL = new URL(url);
            int threads = 4;
            // Reset before the workers start, because the counter is static and keeps totals from
            // earlier tests.
            bytesUploaded = 0;
            startTime = System.currentTimeMillis();
            final ExecutorService executor = Executors.newFixedThreadPool(threads);
            for (int i = 0; i < threads; i++)
                executor.execute(new UploadWorker(checkedURL, timeoutSeconds));

            // shutdown() lets queued workers finish while refusing new ones, so isTerminated()
            // becomes true once all four return.
            executor.shutdown();
            while (!executor.isTerminated()) {
                if ((System.currentTimeMillis() - startTime) / 1000d > timeoutSeconds) {
                    // shutdownNow() interrupts the workers, which ends their loops.
                    executor.shutdownNow();
                    timedOut = true;
                    Log.e("HttpUploadTest", "Timeout Existing test");
                    break;
                } else {

                    try {
                        sleep(100);
                    } catch (InterruptedException e) {
                        Log.e("HttpUploadTest", "Interrupted");
                        e.printStackTrace();
                        executor.shutdownNow();
                        timedOut = true;
                        break;
                    }
                }
            }

            Log.i("HttpUploadTest", "Ended--->" + System.currentTimeMillis());
            elapsedSeconds = (System.currentTimeMillis() - startTime)/1000d;
            // Kilobytes divided by 1000 give megabytes, times 8 megabits, divided by elapsed
            // seconds; unlike measureSpeed, this is not rounded.
            speedMbps = Double.valueOf(bytesUploaded / 1000d * 8) / elapsedSeconds;
        } catch (Exception e) {
            e.printStackTrace();
        }

        timedOut = true;
    }

}
