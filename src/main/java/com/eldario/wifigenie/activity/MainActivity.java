/*
 * Hosts fragments in fragmentContainer under a bottom navigation bar, keeping the one on screen in
 * visibleFragment and finding it again by tag after recreation. onCreate styles the navigation
 * labels and starts a WorkerThread whose ready callback posts onReady onto uiHandler. onReady then
 * shows the speed test screen, registers connectivityReceiver and posts signIntoFirebase to the
 * worker. A speed test result can sit over the current screen under the tag
 * "SpeedTestFragment-Result", which showFragment, onBackPressed and onReady each check for.
 * onDestroy drops the callbacks posted with TAG on both handlers, unregisters the receiver and
 * quits the worker.
 */
package com.eldario.wifigenie.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import b.k.a.D;
import b.k.a.i;

import c.b.c.e_2;

import app.core.WorkerThread;
import app.dao.DatabaseManager;
import app.network.model.WifiScanResult;
import app.chart.NetUtils;
import app.screens.ConnectedDevicesFragment;
import app.screens.NeighbourWifiFragment;
import app.screens.SpeedTestFragment;
import app.screens.TestResultsFragment;
import app.ui.listeners.ConnectivityChangeReceiver;
import app.ui.listeners.FirebaseSignInListener;
import app.ui.listeners.NavigationItemListener;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.eldario.wifigenie.R;

import java.util.List;

/**
 * Implements the listener interfaces of the four fragment types it hosts and of WorkerThread, so
 * the overrides below are what those fragments and the worker call into.
 */
public class MainActivity extends InAppUpdateActivity implements SpeedTestFragment.SpeedTestResultListener,
        TestResultsFragment.ResultsInteractionListener, NeighbourWifiFragment.ChartListener,
        ConnectedDevicesFragment.ConnectedDevicesListener, WorkerThread.OnReadyListener {
    /**
     * Also the token for every post in this class, so onDestroy can cancel exactly those callbacks
     * by it.
     */
    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Created and started in onCreate and quit in onDestroy; signIntoFirebase is posted to it.
     */
    public WorkerThread workerThread;
    public UiHandler uiHandler;

    public BottomNavigationView navView;
    public BottomNavigationView.b_2 navListener
            = new NavigationItemListener(this);

    /**
     * The fragment showFragment last put on screen. It stays null until onReady shows the first
     * one, unless onCreate recovers it from the saved tag. onResultSelected and onBackPressed hand
     * it to the D around the result overlay.
     */
    public i visibleFragment;
    /**
     * Guards signIntoFirebase against overlapping attempts. It is set there, cleared there only
     * when there is no internet connection, and otherwise changed through setSigningIn.
     */
    public boolean signingIn;
    /**
     * Registered in onReady and unregistered in onDestroy, so it gets broadcasts only after the
     * worker is ready.
     */
    public BroadcastReceiver connectivityReceiver = new ConnectivityChangeReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        ProgressBar pbAppUpdate = findViewById(R.id.pbAppUpdate);
        startUpdateCheck(pbAppUpdate);


        // Kickstart DBManager by Getting an Instance
        DatabaseManager.getInstance(getApplicationContext());

        navView = findViewById(R.id.nav_view);
        // Both labels of every bottom navigation item get exactly two centered lines, so a long
        // title can wrap. The instanceof checks skip a label that is missing or is not a TextView.
        c.b.a.b.f.e_2 menuView = (c.b.a.b.f.e_2) navView.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            final c.b.a.b.f.b_2 item = (c.b.a.b.f.b_2) menuView.getChildAt(i);

            final View largeLabel = item.findViewById(R.id.largeLabel);
            if (largeLabel instanceof TextView) {
                ((TextView) largeLabel).setMaxLines(2);
                ((TextView) largeLabel).setLines(2);
                ((TextView) largeLabel).setGravity(Gravity.CENTER);
            }

            final View smallLabel = item.findViewById(R.id.smallLabel);
            if (smallLabel instanceof TextView) {
                ((TextView) smallLabel).setMaxLines(2);
                ((TextView) smallLabel).setLines(2);
                ((TextView) smallLabel).setGravity(Gravity.CENTER);
            }
        }

        navView.setOnNavigationItemSelectedListener(navListener);

        uiHandler = new UiHandler();
        // onReady comes from the worker thread; its fragment and receiver work runs on the main one.
        workerThread = new WorkerThread("myWorkerThread", () -> uiHandler.postAtTime(this::onReady, TAG, 0));
        workerThread.start();

        // After recreation the saved tag is looked up, so visibleFragment points at the retained
        // instance again, which onReady and showFragment then rely on.
        if (savedInstanceState != null) {
            visibleFragment = l()
                    .a(savedInstanceState.getString("VISIBLE_FRAGMENT"));
        }
    }

    @Override
    public WorkerThread getExecutors() {
        return workerThread;
    }

    @Override
    public UiHandler getMainHandler() {
        return this.uiHandler;
    }

    /**
     * Returns an empty list when no SpeedTestFragment has been added yet.
     */
    @Override
    public List<WifiScanResult> getWifiScanResults() {
        SpeedTestFragment speedTestFragment
                = (SpeedTestFragment) l().a(SpeedTestFragment.class.getSimpleName());
        if (speedTestFragment != null) {
            return speedTestFragment.wifiScanResults;
        }
        return java.util.Collections.emptyList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 goes to the fragment under the SpeedTestFragment tag, through its
        // a() with all three arguments; every other code goes to the superclass.
        if (requestCode == 2) {
            i speedTestFragment
                    = l()
                    .a(SpeedTestFragment.class.getSimpleName());
            speedTestFragment.a(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;

            case R.id.action_contact_expert:
                startActivity(new Intent(this, ContactAnExpertActivity.class));
                return true;


            // The home case breaks rather than returning, so after onBackPressed the item still
            // reaches the superclass, whose result is returned.
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on the main thread through uiHandler. A SpeedTestFragment found by tag after recreation
     * is passed to showFragment only when its x() is false. With none found, a new instance is
     * created and shown, which makes it the first visibleFragment.
     */
    @Override
    public void onReady() {


        i speedTestFragment = l()
                .a(SpeedTestFragment.class.getSimpleName());

        if (speedTestFragment != null) {
            i resultFragment = l()
                    .a("SpeedTestFragment-Result");
            if (resultFragment != null) {
                // Matches the c(true) made in onResultSelected, so a result overlay that outlived
                // recreation gets the same q() state it had when it was opened.
                q().c(true);
            }
            if (!speedTestFragment.x()) {
                showFragment(speedTestFragment, SpeedTestFragment.class.getSimpleName());
            }

        } else {
            speedTestFragment = SpeedTestFragment.newInstance(false, null);
            showFragment(speedTestFragment, SpeedTestFragment.class.getSimpleName());
        }
        /**
         * Register Network Change Listener Here
         */
        registerConnectivityReceiver(connectivityReceiver);
        e_2.a(this);
        // Sign-in is posted to the worker rather than run on the main thread. It carries TAG so
        // onDestroy can cancel it if it has not run yet.
        getExecutors().post(this::signIntoFirebase, TAG);

    }

    /**
     * While a result overlay exists, Back passes it to b(), passes visibleFragment to c() and
     * calls c(false) on q(), the counterpart of onResultSelected. Only when there is no overlay
     * does Back go to the superclass.
     */
    @Override
    public void onBackPressed() {
        i resultFragment = l()
                .a("SpeedTestFragment-Result");
        if (resultFragment != null) {
            D ft = l().a();
            ft.b(resultFragment);
            ft.c(visibleFragment);
            ft.a();
            q().c(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending TAG callbacks are removed from the worker's handler before quit, and from
        // uiHandler so a queued onReady cannot run on a destroyed activity.
        getExecutors().handler.removeCallbacksAndMessages(TAG);
        getMainHandler().removeCallbacksAndMessages(TAG);
        unregisterConnectivityReceiver(connectivityReceiver);
        workerThread.quit();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in onCreate, where y is looked up again as a fragment
        // tag. Before onReady has shown the first fragment there is none to keep.
        if (visibleFragment != null) {
            outState.putString("VISIBLE_FRAGMENT", visibleFragment.y);
        }


    }

    /**
     * Places resultFragment in fragmentContainer under the fixed tag "SpeedTestFragment-Result"
     * that the other methods search for. visibleFragment is passed to a() but not replaced, so
     * onBackPressed can hand the same screen to c().
     */
    @Override
    public void onResultSelected(SpeedTestFragment resultFragment) {
        D fragmentTransaction = l().a();
        fragmentTransaction.a(R.id.fragmentContainer,
                resultFragment, "SpeedTestFragment-Result", 1);
        fragmentTransaction.a(visibleFragment);
        fragmentTransaction.a();
        q().c(true);
    }

    /**
     * A result overlay tagged "SpeedTestFragment-Result" is always removed first. If
     * fragment.x() is false, the fragment is added to fragmentContainer under tag.
     * Otherwise the existing instance goes through c(). In both cases the outgoing visibleFragment
     * goes through b() when it is one of the three list screens, and through a() for any other
     * type.
     */
    public final void showFragment(final i fragment, String tag) {
        i resultFragment = l()
                .a("SpeedTestFragment-Result");
        // Any result overlay goes first, with c(false) on q() as in onBackPressed, so switching
        // screens does not leave that overlay state behind.
        if (resultFragment != null) {
            q().c(false);
            D resultFt = l().a();
            resultFt.b(resultFragment);
            resultFt.a();
        }
        if (!fragment.x()) {
            D fragmentTransaction = null;
            if (visibleFragment != null) {
                // Example: going from NeighbourWifiFragment to SpeedTestFragment passes
                // NeighbourWifiFragment to b(), while going from SpeedTestFragment to
                // TestResultsFragment passes SpeedTestFragment to a(). The else branch below makes
                // the same split.
                if (visibleFragment instanceof ConnectedDevicesFragment ||
                        visibleFragment instanceof NeighbourWifiFragment ||
                            visibleFragment instanceof TestResultsFragment) {
                    fragmentTransaction = l().a();
                    fragmentTransaction.a(R.id.fragmentContainer,
                            fragment, tag, 1);
                    fragmentTransaction.b(visibleFragment);
                } else {
                    fragmentTransaction = l().a();
                    fragmentTransaction.a(R.id.fragmentContainer,
                            fragment, tag, 1);
                    fragmentTransaction.a(visibleFragment);
                }
            } else {
                // Reached on the first call from onReady, when nothing is on screen yet, so only
                // the new fragment goes in.
                fragmentTransaction = l().a();
                fragmentTransaction.a(R.id.fragmentContainer,
                        fragment, tag, 1);
            }

            fragmentTransaction.a();
            // Updated only after a() has run on fragmentTransaction, so later calls and
            // onSaveInstanceState see the new fragment.
            visibleFragment = fragment;

            Log.i(TAG, "Fragment View Count--->" +
                    l().c().size());

        } else {
            Log.i(TAG, "Visible Fragment--->" + visibleFragment);
            // Here fragment.x() is true, so no a(...) with the container and tag is made. The
            // instance goes to c() instead, and visibleFragment is handled by its type as above.
            if (visibleFragment instanceof ConnectedDevicesFragment ||
                    visibleFragment instanceof NeighbourWifiFragment ||
                        visibleFragment instanceof TestResultsFragment) {
                  D fragmentTransaction = l().a();
                  fragmentTransaction.c(fragment);
                  fragmentTransaction.b(visibleFragment);
                  fragmentTransaction.a();
            } else {
                  D fragmentTransaction = l().a();
                  fragmentTransaction.c(fragment);
                  fragmentTransaction.a(visibleFragment);
                  fragmentTransaction.a();
            }

            // Same update as the add path; both branches must leave visibleFragment pointing at
            // fragment.
            visibleFragment = fragment;
        }
    }



    /**
     * Acts only when the fragment under the NeighbourWifiFragment tag exists and passes A(), !m_2
     * and b_4 >= 4, the same gate updateNeighbours uses; otherwise the call does nothing.
     */
    @Override
    public void updateCurrentConnectedNetwork() {
        Log.i(TAG, "updateCurrentConnectedNetworkNeighbourWiFi: ");
        NeighbourWifiFragment neighbourWifiFragment
                = (NeighbourWifiFragment) l()
                .a(NeighbourWifiFragment.class.getSimpleName());
        if (neighbourWifiFragment != null
                && neighbourWifiFragment.A()
                    && !neighbourWifiFragment.m_2
                        && neighbourWifiFragment.b_4 >= 4) {

            ConnectivityManager cm
                    = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // getSystemService may return null
            boolean isConnected = false;
            if (cm != null) {
                // From API 23 the active network's capabilities are checked for Wi-Fi transport,
                // while older versions compare the active NetworkInfo type with TYPE_WIFI. Either
                // way isConnected stays false when there is no active network.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Network network = cm.getActiveNetwork();
                    NetworkCapabilities nc = cm.getNetworkCapabilities(network);
                    isConnected = (nc != null
                            && nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));

                } else {
                    NetworkInfo netInfo = cm.getActiveNetworkInfo();
                    isConnected = (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI);

                }
            }
            // Once the gate passes, the fragment always gets a call. It receives the WifiInfo
            // while Wi-Fi is active, and null when it is not or cm was null, for example on mobile
            // data only.
            WifiInfo currentWifi = null;
            if (isConnected) {
                currentWifi =
                        ((WifiManager)getApplicationContext()
                                .getSystemService(Context.WIFI_SERVICE))
                                    .getConnectionInfo();
            }
            neighbourWifiFragment.setConnectedWifi(currentWifi);
        }
    }


    @Override
    public void updateNeighbours(List<WifiScanResult> neighbourList) {
        // Forwards the scan list unchanged under the same four-part gate as
        // updateCurrentConnectedNetwork; when the gate fails the list is dropped.
        NeighbourWifiFragment neighbourWifiFragment
                = (NeighbourWifiFragment) l()
                .a(NeighbourWifiFragment.class.getSimpleName());

        if (neighbourWifiFragment != null &&
                neighbourWifiFragment.A() &&
                    !neighbourWifiFragment.m_2 &&
                        neighbourWifiFragment.b_4 >= 4) {
            neighbourWifiFragment.onScanResults(neighbourList);
        }
    }

    /**
     * These static helpers expose navView, tag lookup, showFragment, sign-in posting and the
     * signingIn flag to code that holds a MainActivity.
     */
    public static BottomNavigationView getNavView(MainActivity activity) {
        return activity.navView;
    }

    public static i findFragment(MainActivity activity, String tag) {
        return activity.l().a(tag);
    }

    public static void showFragmentFor(MainActivity activity, i fragment, String tag) {
        activity.showFragment(fragment, tag);
    }

    public static void postSignIn(MainActivity activity) {
        // Posted to the worker with TAG, just as onReady does, so the same signingIn guard and
        // onDestroy cancellation apply.
        activity.getExecutors().post(activity::signIntoFirebase, TAG);
    }

    /**
     * Besides signIntoFirebase, this is the only way signingIn changes; clearing it lets a later
     * signIntoFirebase call try again.
     */
    public static void setSigningIn(MainActivity activity, boolean signingIn) {
        activity.signingIn = signingIn;
    }

    /**
     * Declares no overrides. Because it is built on the main thread in onCreate, it uses that
     * thread's Looper, so what it runs can touch views and fragments.
     */
    public static class UiHandler extends Handler {

    }


    /**
     * Posted to the worker by onReady and postSignIn. The check-and-set of signingIn makes repeat
     * calls do nothing until the flag is cleared. When mAuth.a() is non-null it only logs and
     * leaves the flag set. Otherwise, with internet, it calls mAuth.b().a(...) with a
     * FirebaseSignInListener; without internet it clears the flag so a later call can retry.
     */
    public void signIntoFirebase() {
        if (!signingIn) {
            signingIn = true;

            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            if (mAuth.a() != null) {
                // User Is Already Logged in
                Log.i(TAG, "signIntoFirebase: User Already Logged IN");
                FirebaseUser currentUser = mAuth.a();

                Log.i(TAG, "signIntoFirebase: Current User--->" + currentUser.c());
            } else {
                // User is NULL No one is Logged In
                if (NetUtils.hasInternetConnection(this)) {
                    Log.d(TAG, "signIntoFirebase:network available");
                    mAuth.b()
                            .a(this, new FirebaseSignInListener(this, mAuth));
                } else {
                    signingIn = false;
                }
            }
        }
    }


    /**
     * Listens for CONNECTIVITY_ACTION on this activity's context; called from onReady.
     */
    public void registerConnectivityReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);
    }

    public void unregisterConnectivityReceiver(BroadcastReceiver receiver) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, as when onDestroy runs before onReady. Catching it lets onDestroy finish.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }
}
