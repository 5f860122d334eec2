/*
 * Draws an area chart of nearby Wi-Fi networks, with one trapezoid per scan result placed over its
 * channel and raised by its signal strength. initNeighbourWiFiAreaChart builds the chart objects
 * once. After that, onScanResults, setConnectedWifi and radio-group changes all rebuild them
 * through populateChart, which clears the series and y lists, refills them for the band picked by
 * getChannelRange, and hands both to addChartToLayout. When nothing can be plotted, a single
 * "Dummy" series is shown instead. Work posted to the main handler carries TAG as its token, so
 * cancelPendingUpdates can drop it before a newer rebuild or when the listener is released.
 */
package app.screens;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import b.k.a.i;

import app.core.WorkerThread;
import app.chart.NetUtils;
import app.network.model.WifiScanResult;

import com.eldario.wifigenie.R;
import com.eldario.wifigenie.activity.MainActivity;

import e.a.c.d_2;
import e.a.c.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Acts as its own listener for both radio groups. The host context must implement ChartListener,
 * which supplies the scan results, the connected-network refresh and the handlers that updates are
 * posted to.
 */
public class NeighbourWifiFragment extends i implements RadioGroup.OnCheckedChangeListener {

    public static final String TAG = "NeighbourWifiFragment";
    /**
     * Set on attach and cleared in E(). onScanResults, setConnectedWifi and onCheckedChanged
     * return early while it is null.
     */
    public ChartListener listener;

    /**
     * Axis bounds are in channel numbers for X and in tens of dBm for Y. populateChart overwrites
     * X_AXIS_MIN, X_AXIS_MAX and Y_AXIS_MAX on every rebuild, so these initial values only shape
     * the first chart.
     */
    public int X_AXIS_MIN = 0;
    public int X_AXIS_MAX = 14;
    public int Y_AXIS_MIN = 0;
    public int Y_AXIS_MAX = 10;
    /**
     * Signal values are shifted up by Y_AXIS_MAX * Y_AXIS_MULTIPLIER. With the defaults, an RSSI
     * of -67 is plotted at 33, and the tick at 30 is labelled -70.
     */
    public int Y_AXIS_MULTIPLIER = 10;
    public RadioGroup rgFrequencyState;
    public RadioGroup rg5GHzState;
    public LinearLayout linLayNeighbourWiFiChart;

    /**
     * Holds the last list fetched from the listener in setConnectedWifi. The other methods work on
     * lists passed in or fetched locally.
     */
    public List<WifiScanResult> scanResults;
    /**
     * setConnectedWifi compares this by reference. populateChart uses its SSID and BSSID to pick
     * the fixed-colour renderer for the network in use.
     */
    public WifiInfo connectedWifi;

    /**
     * These chart objects are shared by every rebuild. Each plotted series in dNeighbourWifiChart
     * gets exactly one matching e_2 in rNeighbourWifiChart.y, and sNeighbourWifiChart is the e_2
     * reused for the placeholder series.
     */
    public d_2 rNeighbourWifiChart;
    public e_2 sNeighbourWifiChart;
    public e.a.b.c_2 dNeighbourWifiChart;

    /**
     * Width of the visible X window. After a rebuild, the axis runs from X_AXIS_MIN to X_AXIS_MIN
     * + 14, even when X_AXIS_MAX reaches further.
     */
    public int DEFAULT_X_AXIS_SPAN = 14;

    /**
     * Maps a center frequency to a channel number and is filled in a(Bundle). populateChart skips
     * any scan result whose frequency has no key here, and only the channel number decides where a
     * network sits on the X axis.
     */
    public Map<Integer, Integer> mWiFiChannelFrequencyMapper = new HashMap<>();

    /**
     * Inflates the layout without attaching it. a(View, Bundle) then looks up the radio groups and
     * the chart container from it.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_neighbour_wi_fi, container, false);
    }

    /**
     * Keeps the context as the ChartListener and throws for any context that does not implement
     * it, so listener is non-null from here until E().
     */
    @Override
    public void a(Context context) {

        super.a(context);
        if (context instanceof ChartListener) {
            this.listener = (ChartListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ConnectedDevicesInteractionListener");
        }
    }

    /**
     * Hooks both radio groups to onCheckedChanged, so changing the band or the 5 GHz sub-range
     * rebuilds the chart. linLayNeighbourWiFiChart is the container whose child addChartToLayout
     * replaces.
     */
    @Override
    public void a(View view, Bundle savedInstanceState) {
        rgFrequencyState = view.findViewById(R.id.rgFrequencyState);
        rg5GHzState = view.findViewById(R.id.rg5GHzState);
        rgFrequencyState.setOnCheckedChangeListener(this);
        rg5GHzState.setOnCheckedChangeListener(this);
        linLayNeighbourWiFiChart = view.findViewById(R.id.linLayNeighbourWiFiChart);

    }

    /**
     * Fills the frequency table before building the chart. put overwrites an existing key, so
     * running this again leaves the same map.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        F = true;
        Log.i(TAG, "onActivityCreated:");
        // 2.4 GHz channels 1 to 13 are 5 MHz apart (2412 + 5 * (n - 1)); channel 14 at 2484 breaks
        // that pattern.
        mWiFiChannelFrequencyMapper.put(2412, 1);
        mWiFiChannelFrequencyMapper.put(2417, 2);
        mWiFiChannelFrequencyMapper.put(2422, 3);
        mWiFiChannelFrequencyMapper.put(2427, 4);
        mWiFiChannelFrequencyMapper.put(2432, 5);
        mWiFiChannelFrequencyMapper.put(2437, 6);
        mWiFiChannelFrequencyMapper.put(2442, 7);
        mWiFiChannelFrequencyMapper.put(2447, 8);
        mWiFiChannelFrequencyMapper.put(2452, 9);
        mWiFiChannelFrequencyMapper.put(2457, 10);
        mWiFiChannelFrequencyMapper.put(2462, 11);
        mWiFiChannelFrequencyMapper.put(2467, 12);
        mWiFiChannelFrequencyMapper.put(2472, 13);
        mWiFiChannelFrequencyMapper.put(2484, 14);

        // In this block each key is 5000 plus five times the channel number, for example 5180 ->
        // 36 and 5035 -> 7.
        mWiFiChannelFrequencyMapper.put(5035, 7);
        mWiFiChannelFrequencyMapper.put(5040, 8);
        mWiFiChannelFrequencyMapper.put(5045, 9);
        mWiFiChannelFrequencyMapper.put(5055, 11);
        mWiFiChannelFrequencyMapper.put(5060, 12);
        mWiFiChannelFrequencyMapper.put(5080, 16);
        mWiFiChannelFrequencyMapper.put(5160, 32);
        mWiFiChannelFrequencyMapper.put(5170, 34);
        mWiFiChannelFrequencyMapper.put(5180, 36);
        mWiFiChannelFrequencyMapper.put(5190, 38);
        mWiFiChannelFrequencyMapper.put(5200, 40);
        mWiFiChannelFrequencyMapper.put(5210, 42);
        mWiFiChannelFrequencyMapper.put(5220, 44);
        mWiFiChannelFrequencyMapper.put(5230, 46);
        mWiFiChannelFrequencyMapper.put(5240, 48);
        mWiFiChannelFrequencyMapper.put(5250, 50);
        mWiFiChannelFrequencyMapper.put(5260, 52);
        mWiFiChannelFrequencyMapper.put(5270, 54);
        mWiFiChannelFrequencyMapper.put(5280, 56);
        mWiFiChannelFrequencyMapper.put(5290, 58);
        mWiFiChannelFrequencyMapper.put(5300, 60);
        mWiFiChannelFrequencyMapper.put(5310, 62);
        mWiFiChannelFrequencyMapper.put(5320, 64);
        mWiFiChannelFrequencyMapper.put(5340, 68);
        mWiFiChannelFrequencyMapper.put(5480, 96);
        mWiFiChannelFrequencyMapper.put(5500, 100);
        mWiFiChannelFrequencyMapper.put(5510, 102);
        mWiFiChannelFrequencyMapper.put(5520, 104);
        mWiFiChannelFrequencyMapper.put(5530, 106);
        mWiFiChannelFrequencyMapper.put(5540, 108);
        mWiFiChannelFrequencyMapper.put(5550, 110);
        mWiFiChannelFrequencyMapper.put(5560, 112);
        mWiFiChannelFrequencyMapper.put(5570, 114);
        mWiFiChannelFrequencyMapper.put(5580, 116);
        mWiFiChannelFrequencyMapper.put(5590, 118);
        mWiFiChannelFrequencyMapper.put(5600, 120);
        mWiFiChannelFrequencyMapper.put(5610, 122);
        mWiFiChannelFrequencyMapper.put(5620, 124);
        mWiFiChannelFrequencyMapper.put(5630, 126);
        mWiFiChannelFrequencyMapper.put(5640, 128);
        mWiFiChannelFrequencyMapper.put(5660, 132);
        mWiFiChannelFrequencyMapper.put(5670, 134);
        mWiFiChannelFrequencyMapper.put(5680, 136);
        mWiFiChannelFrequencyMapper.put(5690, 138);
        mWiFiChannelFrequencyMapper.put(5700, 140);
        mWiFiChannelFrequencyMapper.put(5710, 142);
        mWiFiChannelFrequencyMapper.put(5720, 144);
        mWiFiChannelFrequencyMapper.put(5745, 149);
        mWiFiChannelFrequencyMapper.put(5755, 151);
        mWiFiChannelFrequencyMapper.put(5765, 153);
        mWiFiChannelFrequencyMapper.put(5775, 155);
        mWiFiChannelFrequencyMapper.put(5785, 157);
        mWiFiChannelFrequencyMapper.put(5795, 159);
        mWiFiChannelFrequencyMapper.put(5805, 161);
        mWiFiChannelFrequencyMapper.put(5825, 165);
        mWiFiChannelFrequencyMapper.put(5845, 169);
        mWiFiChannelFrequencyMapper.put(5865, 173);

        // Entries below 5 GHz follow 4000 + 5 * channel, for example 4915 -> 183 and 4980 -> 196.
        mWiFiChannelFrequencyMapper.put(4915, 183);
        mWiFiChannelFrequencyMapper.put(4920, 184);

        mWiFiChannelFrequencyMapper.put(4925, 185);
        mWiFiChannelFrequencyMapper.put(4935, 187);
        mWiFiChannelFrequencyMapper.put(4940, 188);
        mWiFiChannelFrequencyMapper.put(4945, 189);
        mWiFiChannelFrequencyMapper.put(4960, 192);
        mWiFiChannelFrequencyMapper.put(4980, 196);
        initNeighbourWiFiAreaChart();
    }

    /**
     * Builds the shared chart objects with fixed styling from the initial axis fields, then shows
     * the placeholder. Every size is multiplied by the display density, so the literals act as dp
     * values.
     */
    private void initNeighbourWiFiAreaChart() {
        Log.i(TAG, "initNeighbourWiFiAreaChart:");
        // Density factor: on a screen where it is 2.0, 12f becomes 24.
        final float scaleFactor = s().getDisplayMetrics().density;
        e_2.a_2
                outlineStyle = new e_2.a_2(e_2.a_2.a_3.BOUNDS_ALL);

        outlineStyle.b = 0;
        this.sNeighbourWifiChart = new e_2();
        this.sNeighbourWifiChart.g.add(outlineStyle);
        sNeighbourWifiChart.k = false;
        sNeighbourWifiChart.a = s().getColor(R.color.aChartOutlineColor);
        sNeighbourWifiChart.c = false;
        sNeighbourWifiChart.j = 2 * scaleFactor;
        sNeighbourWifiChart.r = Color.WHITE;
        sNeighbourWifiChart.p = 12f * scaleFactor;
        sNeighbourWifiChart.q = Paint.Align.CENTER;

        this.rNeighbourWifiChart = new d_2();

        rNeighbourWifiChart.R = 0;
        rNeighbourWifiChart.S = 0;
        rNeighbourWifiChart.K = "\n\n\n" + "WiFi Channels";

        rNeighbourWifiChart.L[0] = "Signal Strength (dBm)";
        rNeighbourWifiChart.W = true;
        rNeighbourWifiChart.X = true;
        rNeighbourWifiChart.Y = false;
        rNeighbourWifiChart.Z = false;
        rNeighbourWifiChart.D = false;
        rNeighbourWifiChart.b(true);
        rNeighbourWifiChart.p = 12f * scaleFactor;
        rNeighbourWifiChart.M = 12f * scaleFactor;
        rNeighbourWifiChart.b(X_AXIS_MIN);
        rNeighbourWifiChart.a(X_AXIS_MAX);
        rNeighbourWifiChart.d(Y_AXIS_MIN, 0);
        rNeighbourWifiChart.c(Y_AXIS_MAX * Y_AXIS_MULTIPLIER, 0);

        rNeighbourWifiChart.la = 6 * scaleFactor;
        rNeighbourWifiChart.ma = 12 * scaleFactor;
        rNeighbourWifiChart.B = new int[]{(int) (10.0f * scaleFactor), (int) (40.0f * scaleFactor),
                (int) (-30.0f * scaleFactor), (int) (10.0f * scaleFactor)};
        rNeighbourWifiChart.ha[0] = Color.WHITE;
        rNeighbourWifiChart.w = true;
        rNeighbourWifiChart.x = true;
        rNeighbourWifiChart.a(new double[]{X_AXIS_MIN, X_AXIS_MAX, Y_AXIS_MIN, Y_AXIS_MAX});
        rNeighbourWifiChart.h = true;
        rNeighbourWifiChart.g = s().getColor(R.color.colorPrimary);
        rNeighbourWifiChart.aa = s().getColor(R.color.colorPrimary);
        // Labels X positions X_AXIS_MIN + 1 through X_AXIS_MAX with their own number, which is 1
        // to 14 with the defaults. A position at or below zero gets an empty label.
        for (int i = X_AXIS_MIN; i < X_AXIS_MAX; i++) {
            rNeighbourWifiChart.a(i + 1, String.valueOf(i + 1 > 0 ? (Object) (i + 1) : ""));
        }
        // The ticks at 10, 20, ..., 100 are labelled in dBm by subtracting Y_AXIS_MAX *
        // Y_AXIS_MULTIPLIER, so 10 reads -90 and 100 reads 0.
        for (int j = Y_AXIS_MIN + 1; j <= Y_AXIS_MAX; j++) {
            rNeighbourWifiChart.b(j * Y_AXIS_MULTIPLIER,
                    String.valueOf((j * Y_AXIS_MULTIPLIER) - (Y_AXIS_MAX * Y_AXIS_MULTIPLIER)));
        }

        // The placeholder and the first layout come after the renderer setup, because
        // addChartToLayout builds the view from both objects.
        this.dNeighbourWifiChart = new e.a.b.c_2();
        addDummySeries();
        addChartToLayout();
        Log.i(TAG, "initNeighbourWiFiAreaChart:");
    }

    /**
     * Adds one series named "Dummy" together with the shared sNeighbourWifiChart, so the series
     * and y lists stay the same length. setConnectedWifi recognises this state by that name at
     * index 0. Callers clear both lists first, otherwise the placeholder would sit beside existing
     * series.
     */
    public final synchronized void addDummySeries() {
        // Placeholder series with a single (0, 0) point
        e.a.b.d_2 dummySeries = new e.a.b.d_2("Dummy");
        dummySeries.a(0.0, 0.0);
        dNeighbourWifiChart.a(dummySeries);
        rNeighbourWifiChart.y.add(sNeighbourWifiChart);
    }

    /**
     * Drops any queued update, then queues a rebuild on the main handler. The list is copied so
     * later changes to the caller's list do not reach the queued work, and a null list throws from
     * that copy. An empty list resets the chart to the placeholder instead of rebuilding it.
     */
    public synchronized void onScanResults(final List<WifiScanResult> wifiScanResults) {
        Log.i(TAG, "onWiFiScanResultInfoAvailable:");
        cancelPendingUpdates();
        // With listener cleared by E(), nothing is posted.
        if (listener == null || l() == null) {
            // at this point if its null then fragment is detached from activity hence return
            return;
        }
        final List<WifiScanResult> scanResults = new ArrayList<>(wifiScanResults);
        // TAG is passed along with the Runnable. It is the same object that cancelPendingUpdates
        // hands to removeCallbacksAndMessages, so a newer call can drop this one before it runs.
        listener.getMainHandler().postAtTime(new Runnable() {
            @Override
            public void run() {
                if (scanResults != null && scanResults.size() > 0) {
                    populateChart(scanResults, getChannelRange());
                } else {
                    // Both lists are cleared before the placeholder is added, so it is the only
                    // series shown.
                    if (rNeighbourWifiChart != null && dNeighbourWifiChart != null) {
                        rNeighbourWifiChart.y.clear();
                        dNeighbourWifiChart.a();
                        addDummySeries();
                        addChartToLayout();
                    }
                }
            }
        }, TAG, 0);
    }

    /**
     * Returns the inclusive channel range for the checked band. As a side effect it shows or hides
     * the 5 GHz group, so every rebuild also syncs that group's visibility. 2.4 GHz gives 1 to 14
     * and 5 GHz gives one of three sub-ranges. With nothing matching checked it returns {0, 0}; no
     * channel in the table is 0, so populateChart plots nothing and falls back to the placeholder.
     */
    public final int[] getChannelRange() {
        int curFreq = rgFrequencyState.getCheckedRadioButtonId();
        switch (curFreq) {
            case R.id.rb2p4GHz:
                setFiveGhzVisible(false);
                return new int[]{1, 14};
            case R.id.rb5GHz:
                setFiveGhzVisible(true);
                int cur5GHzFreq = rg5GHzState.getCheckedRadioButtonId();
                switch (cur5GHzFreq) {
                    case R.id.rb5GHzFirst:
                        return new int[]{32, 68};
                    case R.id.rb5GHzSecond:
                        return new int[]{96, 144};
                    case R.id.rb5GHzThird:
                        return new int[]{149, 173};
                    default:
                        return new int[]{0, 0};
                }
            default:
                return new int[]{0, 0};
        }
    }

    /**
     * Only switches between VISIBLE and GONE. A group left INVISIBLE is changed by neither branch.
     */
    public final void setFiveGhzVisible(boolean visible) {
        if (visible) {
            // not already visibled
            if (rg5GHzState.getVisibility() == View.GONE)
                rg5GHzState.setVisibility(View.VISIBLE);
            else return;
        } else {
            // not already invisible
            if (rg5GHzState.getVisibility() == View.VISIBLE)
                rg5GHzState.setVisibility(View.GONE);
            else return;
        }
    }

    /**
     * Creates a new e_2 for each series, with the same settings as the placeholder's apart from
     * one random colour used for both a and r. A new Random is created on every call.
     */
    public final e_2 createRandomColorRenderer() {
        float scaleFactor = s().getDisplayMetrics().density;
        e_2.a_2
                outlineStyle = new e_2.a_2(e_2.a_2.a_3.BOUNDS_ALL);

        outlineStyle.b = 0;
        final e_2 sNeighbourWifiChart = new e_2();
        sNeighbourWifiChart.g.add(outlineStyle);
        sNeighbourWifiChart.k = false;
        Random rand = new Random();
        // Mix a random colour with white to get a lighter shade
        int r = (rand.nextInt(256) + Color.red(Color.WHITE)) / 2;
        int g = (rand.nextInt(256) + Color.green(Color.WHITE)) / 2;
        int b = (rand.nextInt(256) + Color.blue(Color.WHITE)) / 2;

        int randomColor = Color.rgb(r, g, b);
        Log.i(TAG, "Random Color--->" + randomColor);
        sNeighbourWifiChart.a = randomColor;
        sNeighbourWifiChart.c = false;
        sNeighbourWifiChart.j = 2 * scaleFactor;
        sNeighbourWifiChart.r = randomColor;
        sNeighbourWifiChart.p = 12f * scaleFactor;
        sNeighbourWifiChart.q = Paint.Align.CENTER;
        sNeighbourWifiChart.f = true;
        sNeighbourWifiChart.h = e.a.a.d_2.SQUARE;
        return sNeighbourWifiChart;
    }

    /**
     * Uses the same settings as the random renderer but takes its colour from
     * aChartOutlineColorCurrentNetwork, so the connected network is always drawn in that one
     * colour.
     */
    public final e_2 createCurrentNetworkRenderer() {
        float scaleFactor = s().getDisplayMetrics().density;
        e_2.a_2
                outlineStyle = new e_2.a_2(e_2.a_2.a_3.BOUNDS_ALL);

        outlineStyle.b = 0;
        final e_2 sNeighbourWifiChart = new e_2();
        sNeighbourWifiChart.g.add(outlineStyle);
        sNeighbourWifiChart.k = false;
        sNeighbourWifiChart.a = s().getColor(R.color.aChartOutlineColorCurrentNetwork);
        sNeighbourWifiChart.c = false;
        sNeighbourWifiChart.j = 2 * scaleFactor;
        sNeighbourWifiChart.r = s().getColor(R.color.aChartOutlineColorCurrentNetwork);
        sNeighbourWifiChart.p = 12f * scaleFactor;
        sNeighbourWifiChart.q = Paint.Align.CENTER;
        sNeighbourWifiChart.f = true;
        sNeighbourWifiChart.h = e.a.a.d_2.SQUARE;
        return sNeighbourWifiChart;
    }

    /**
     * Removes everything queued with TAG on both the worker handler and the main handler. With
     * listener null it does nothing, which is why E() calls it before clearing listener.
     */
    public final void cancelPendingUpdates() {
        // at this point if its null then fragment do not know if its still attached to activity

        if (listener != null) {
            listener.getExecutors().handler.removeCallbacksAndMessages(TAG);
            listener.getMainHandler().removeCallbacksAndMessages(TAG);
        }
    }

    /**
     * Rebuilds the chart for an inclusive channel range. It resets both lists and the axis fields,
     * then adds one series and one e_2 per scan result inside the range. Along the way it widens
     * the X bounds and raises Y_AXIS_MAX to fit, then relabels the axes and replaces the view. It
     * is synchronized on the fragment like the other chart mutators, so a queued Runnable and a
     * direct call cannot interleave.
     */
    public final synchronized void populateChart(List<WifiScanResult> scanResults, int[] range) {
        Log.i(TAG, "populateChart:");
        if (scanResults != null && scanResults.size() > 0) {
            rNeighbourWifiChart.y.clear();
            dNeighbourWifiChart.a();
            Log.i(TAG, "populateChart:Dataset Size--->" + (dNeighbourWifiChart.c() + ", Renderer Count--->" + rNeighbourWifiChart.a()));
            // X starts one channel before the range, so 2.4 GHz {1, 14} gives 0 to 14. Y_AXIS_MAX
            // goes back to 10 so a weak signal from an earlier rebuild does not keep the axis
            // tall.
            X_AXIS_MIN = range[0] - 1;
            X_AXIS_MAX = range[1];
            Y_AXIS_MAX = 10;
            for (WifiScanResult scanResult : scanResults) {
                // A result whose frequency is missing from the table, or whose channel falls
                // outside the range, is skipped before anything is added. This keeps both lists
                // the same length.
                Integer currentChannelNumber = mWiFiChannelFrequencyMapper.get(scanResult.getCenterFrequency());
                if (currentChannelNumber == null) {
                    continue;
                }
                boolean isWithingRange = currentChannelNumber >= range[0] && currentChannelNumber <= range[1];
                if (!isWithingRange) {
                    continue;
                }

                e_2 seriesRenderer;
                if (connectedWifi != null) {
                    // WifiInfo.getSSID wraps a UTF-8 SSID in double quotes, which are stripped
                    // before comparing with scanResult.getSsid(), so "\"Home\"" becomes "Home". An
                    // SSID that is a single quote character makes substring(1, 0) throw; the catch
                    // absorbs that and the raw value is kept.
                    String connectedWiFiSSID = connectedWifi.getSSID();
                    String connectedWiFiBSSID = connectedWifi.getBSSID();
                    if (connectedWiFiSSID != null) {
                        try {
                            if (connectedWiFiSSID.length() > 0 && connectedWiFiSSID.charAt(0) == '"' &&
                                    connectedWiFiSSID.charAt(connectedWifi.getSSID().length() - 1) == '"') {
                                connectedWiFiSSID = connectedWiFiSSID.substring(1, connectedWiFiSSID.length() - 1);
                            }
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }

                    // A network is treated as current only when both the SSID and the BSSID match;
                    // either may be null while the connection is not yet known.
                    if (connectedWiFiSSID != null && connectedWiFiSSID.equals(scanResult.getSsid()) &&
                            connectedWiFiBSSID != null && connectedWiFiBSSID.equals(scanResult.getBssid())) {
                        seriesRenderer = createCurrentNetworkRenderer();
                    } else {
                        seriesRenderer = createRandomColorRenderer();
                    }
                } else {
                    seriesRenderer = createRandomColorRenderer();
                }

                // One e_2 per plotted series, so its position in y matches the series' position in
                // dNeighbourWifiChart.
                rNeighbourWifiChart.y.add(seriesRenderer);

                int wifiStrength = scanResult.getRssi();
                Log.i(TAG, "populateChart: wifiStrength--->" + wifiStrength);

                // The bandwidth value divided by 10 sets how many channels the shape reaches on
                // each side. 20 gives a spread of 2, so channel 6 spans 4 to 8.
                int wifiBandWidth = scanResult.getBw();
                int spread = wifiBandWidth / 10;

                int leftEdge = currentChannelNumber - spread;

                int rightEdge = currentChannelNumber + spread;


                // The bounds only grow. Channel 1 with spread 2 gives a leftEdge of -1, which
                // pulls X_AXIS_MIN down to -1.
                if (X_AXIS_MIN > leftEdge) {
                    X_AXIS_MIN = leftEdge;
                }
                // The axis grows one past the right edge. For example, channel 14 with spread 2
                // gives rightEdge 16, so X_AXIS_MAX becomes 17.
                if (X_AXIS_MAX < rightEdge) {
                    X_AXIS_MAX = rightEdge + 1;
                }
                Log.i(TAG, "populateChart: X_AXIS_MIN--->" + X_AXIS_MIN + ", X_AXIS_MAX--->" + X_AXIS_MAX);

                // The signal's magnitude is counted in tens: -67 gives 6 and leaves 10 in place,
                // while -110 gives 11 and lifts Y_AXIS_MAX to 11.
                int requiredBoundry = (int) Math.ceil(Math.abs(wifiStrength) / Y_AXIS_MULTIPLIER);
                if (Y_AXIS_MAX < requiredBoundry) {
                    Y_AXIS_MAX = requiredBoundry;
                }
                // Trapezoid over the channel width, its height given by the signal strength
                e.a.b.d_2 series = new e.a.b.d_2("");
                series.a(leftEdge, 0.0);
                series.a(leftEdge + 0.25, wifiStrength + (Y_AXIS_MAX * Y_AXIS_MULTIPLIER));
                series.a(rightEdge - 0.25, wifiStrength + (Y_AXIS_MAX * Y_AXIS_MULTIPLIER));
                series.a(rightEdge, 0.0);

                dNeighbourWifiChart.a(series);

                // The SSID goes into series.h, and its anchor goes into series.i one unit above
                // the top edge at the centre of the shape. For the example above that anchor is
                // (6, 34).
                String wifiLabel = scanResult.getSsid();
                double x = (leftEdge + rightEdge) / 2;
                double y = wifiStrength + (Y_AXIS_MAX * Y_AXIS_MULTIPLIER) + 1;
                series.h.add(wifiLabel);

                // Nudge the label's x until no other label is stored at it
                Double newX = x;
                // Math.ulp is the gap to the next double, so each step moves to the next
                // representable value, and the put below always uses a key that is not yet
                // present.
                while (series.i.get(newX) != null) {
                    newX += Math.ulp(newX);
                }
                series.i.put(newX, y);


            }
            // The visible window starts at X_AXIS_MIN and is DEFAULT_X_AXIS_SPAN wide. ba receives
            // X_AXIS_MAX + 0.05 and the current Y bounds.
            rNeighbourWifiChart.b(X_AXIS_MIN, 0);
            rNeighbourWifiChart.a(DEFAULT_X_AXIS_SPAN + X_AXIS_MIN, 0);
            rNeighbourWifiChart.ba = new double[]{X_AXIS_MIN, X_AXIS_MAX + 0.05, Y_AXIS_MIN, Y_AXIS_MAX};
            // Same labelling as in initNeighbourWiFiAreaChart but over the rebuilt bounds. With
            // Y_AXIS_MAX at 11, the tick at 110 reads 0 and the tick at 10 reads -100.
            for (int i = X_AXIS_MIN; i < X_AXIS_MAX; i++) {
                rNeighbourWifiChart.a(i + 1, String.valueOf(i + 1 > 0 ? (Object) (i + 1) : ""));
            }
            for (int j = Y_AXIS_MIN + 1; j <= Y_AXIS_MAX; j++) {
                rNeighbourWifiChart.a(j * Y_AXIS_MULTIPLIER,
                        String.valueOf((j * Y_AXIS_MULTIPLIER) - (Y_AXIS_MAX * Y_AXIS_MULTIPLIER)), 0);
            }
            // Every result was filtered out, so the placeholder keeps the chart at one series.
            if (rNeighbourWifiChart.a() == 0 && dNeighbourWifiChart.c() == 0) {
                addDummySeries();
            }
        } else {
            rNeighbourWifiChart.y.clear();
            dNeighbourWifiChart.a();
            addDummySeries();
        }
        // Runs after either branch, so every call ends with a fresh view.
        addChartToLayout();
    }

    /**
     * Refreshes the highlight for the connected network. The WifiInfo is compared by reference, so
     * even an equal but new object forces a rebuild. With the same object, it rebuilds only when
     * the chart still shows the placeholder or when the series count differs from the number of
     * scan results. An empty scan list swaps real series for the placeholder. Queued updates are
     * cancelled before each direct rebuild so an older one cannot overwrite it.
     */
    public synchronized void setConnectedWifi(WifiInfo connectedWifi) {
        if (listener != null && l() != null) {
            scanResults = listener.getWifiScanResults();
            if (this.connectedWifi != connectedWifi) {
                this.connectedWifi = connectedWifi;
                cancelPendingUpdates();
                populateChart(new ArrayList<>(scanResults), getChannelRange());
            } else {// the current active network is same
                if (scanResults.size() > 0) {
                    // if there is only the dummy series or the number of networks changed then update the chart
                    if ((dNeighbourWifiChart.c() == 1 && dNeighbourWifiChart.a(0).a.equals("Dummy")) || scanResults.size() != dNeighbourWifiChart.c()) {
                        cancelPendingUpdates();
                        populateChart(new ArrayList<>(scanResults), getChannelRange());
                    }
                } else if (dNeighbourWifiChart.c() > 0 && !dNeighbourWifiChart.a(0).a.equals("Dummy")) {
                    // if there is no scan result
                    if (rNeighbourWifiChart != null && dNeighbourWifiChart != null) {
                        rNeighbourWifiChart.y.clear();
                        dNeighbourWifiChart.a();
                        addDummySeries();
                        addChartToLayout();
                    }
                }
            }
        }
    }

    /**
     * Builds a new view from the current series and renderer objects and makes it the container's
     * only child. An IllegalStateException is logged as a destroyed fragment and any other
     * exception is printed. A failure inside createChartView leaves the previous view in place.
     */
    public final synchronized void addChartToLayout() {
        try {
            Log.i(TAG, "addChartToLayout:Dataset Size--->" + (dNeighbourWifiChart.c() + ", Renderer Count--->" + rNeighbourWifiChart.a()));
            View chart = NetUtils.createChartView(L(), dNeighbourWifiChart, rNeighbourWifiChart);
            linLayNeighbourWiFiChart.removeAllViews();
            linLayNeighbourWiFiChart.addView(chart, 0);
        } catch (IllegalStateException e) {
            Log.e(TAG, "Looks like fragment is destroyed");
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels queued updates while listener is still set, then clears it, so later scan or
     * selection callbacks return early.
     */
    @Override
    public void E() {
        F = true;
        cancelPendingUpdates();
        listener = null;
    }

    @Override
    public void G() {
        F = true;
        if (listener != null) {
            listener.updateCurrentConnectedNetwork();
        }
    }

    /**
     * Rebuilds straight away from the host's current scan list for the new selection. It does not
     * go through the main handler and does not cancel queued updates.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (listener == null || l() == null) {
            return;
        }
        List<WifiScanResult> scanResults = listener.getWifiScanResults();
        populateChart(scanResults, getChannelRange());
    }

    /**
     * Contract the host context must meet. getExecutors and getMainHandler supply the handlers
     * that cancelPendingUpdates clears, and getWifiScanResults supplies the list that rebuilds
     * read.
     */
    public interface ChartListener {
        void updateCurrentConnectedNetwork();

        WorkerThread getExecutors();

        MainActivity.UiHandler getMainHandler();

        List<WifiScanResult> getWifiScanResults();
    }
}
