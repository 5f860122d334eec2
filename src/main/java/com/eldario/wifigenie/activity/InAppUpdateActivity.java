/*
 * Decides whether to prompt for a newer app version by combining an update-info request with two
 * remote config values, "version_code" and "immediate_update". startUpdateCheck stores the
 * progress bar. On Lollipop and later it calls checkForUpdate, which registers success and failure
 * listeners on the update-info request; on older devices it goes straight to fetchRemoteConfig
 * with null info. applyRemoteConfig stores the two config values in fields that handleUpdateInfo
 * reads, so it must run first. handleUpdateInfo then starts an immediate (type 1) or flexible
 * (type 0) flow, or shows a store dialog before Lollipop. onActivityResult handles the flow's
 * outcome under request code 1.
 */
package com.eldario.wifigenie.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.listeners.CompleteUpdateClickListener;
import app.ui.listeners.InstallStateListener;
import app.ui.listeners.OpenMarketClickListener;
import app.ui.listeners.RemoteConfigSetupListener;
import app.ui.listeners.ShowUpdateClickListener;
import app.ui.listeners.UpdateDismissClickListener;
import app.ui.listeners.UpdateInfoFailureListener;
import app.ui.listeners.UpdateInfoSuccessListener;

import b.b.a.l;
import b.b.a.m;

import c.b.a.a.c.b.t;
import c.b.a.b.w.u;
import c.b.a.c.a.a.b_2;
import c.b.a.c.a.a.d_2;
import c.b.a.c.a.a.e_2;
import c.b.a.c.a.f.n;
import c.b.c.l.f;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class InAppUpdateActivity extends m {

    public final String tag = InAppUpdateActivity.class.getSimpleName();

    /**
     * Set only by applyRemoteConfig, and false unless a config value matches the true pattern.
     */
    public boolean immediateUpdate;
    /**
     * Version code from remote config, or 0 when neither the active nor the default values hold
     * it.
     */
    public long availableVersionCode;
    /**
     * Stays null until startUpdateCheck supplies it, and every path below hides it, so
     * startUpdateCheck must be the first call.
     */
    public ProgressBar progressBar;

    public b_2 appUpdateManager;
    /**
     * Built once for an immediate update; the null check in handleUpdateInfo stops repeat calls
     * from stacking dialogs, and onActivityResult dismisses it on failure.
     */
    public l updateDialog;

    /**
     * appUpdateInfo is only passed through to RemoteConfigSetupListener together with the config
     * instance; before Lollipop it is null.
     */
    public final void fetchRemoteConfig(c.b.a.c.a.a.a_2 appUpdateInfo) {
        f remoteConfig = f.a();
        c.b.c.l.l.a_2 settingsBuilder = new c.b.c.l.l.a_2();
        // c_4 is set to 0 on the builder before the settings object is built from it.
        settingsBuilder.c_4 = 0L;
        c.b.c.l.l configSettings = new c.b.c.l.l(settingsBuilder, null);
        t.a(remoteConfig.b, new c.b.c.l.e_2(remoteConfig, configSettings))
                .a(new RemoteConfigSetupListener(this, remoteConfig, appUpdateInfo));
    }

    public final void applyRemoteConfig(f remoteConfig) {
        // Each key is read from the active values first, then from the defaults
        c.b.c.l.a.m configValues = remoteConfig.g;
        Long activeVersionCode = c.b.c.l.a.m.a(configValues.c, "version_code");
        long versionCode;
        if (activeVersionCode != null) {
            versionCode = activeVersionCode;
        } else {
            Long defaultVersionCode = c.b.c.l.a.m.a(configValues.d, "version_code");
            if (defaultVersionCode != null) {
                versionCode = defaultVersionCode;
            } else {
                // Neither source holds version_code, so after this call the value falls back to 0.
                c.b.c.l.a.m.a("version_code", "Long");
                versionCode = 0L;
            }
        }
        availableVersionCode = versionCode;

        // An active value matching pattern a sets true, and one matching pattern b keeps false
        // without reading the defaults; a missing or unmatched active value defers to the
        // defaults, which are tested the same way.
        boolean immediate = false;
        String activeImmediate = c.b.c.l.a.m.b(configValues.c, "immediate_update");
        if (activeImmediate != null && c.b.c.l.a.m.a.matcher(activeImmediate).matches()) {
            immediate = true;
        } else if (activeImmediate == null || !c.b.c.l.a.m.b.matcher(activeImmediate).matches()) {
            String defaultImmediate = c.b.c.l.a.m.b(configValues.d, "immediate_update");
            if (defaultImmediate != null && c.b.c.l.a.m.a.matcher(defaultImmediate).matches()) {
                immediate = true;
            } else if (defaultImmediate == null || !c.b.c.l.a.m.b.matcher(defaultImmediate).matches()) {
                c.b.c.l.a.m.a("immediate_update", "Boolean");
            }
        }
        immediateUpdate = immediate;

        Log.i(tag, "versionCode-->" + availableVersionCode);
        Log.i(tag, "immediateUpdate-->" + immediateUpdate);
    }

    /**
     * Must follow applyRemoteConfig, since both branches read availableVersionCode and
     * immediateUpdate.
     */
    public final void handleUpdateInfo(c.b.a.c.a.a.a_2 appUpdateInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.i(tag, "> LOLLIPOP");
            c.b.a.c.a.a.l updateInfo = (c.b.a.c.a.a.l) appUpdateInfo;
            // Exact equality is required: config 42 with b equal to 42 starts a flow, while b
            // equal to 43 only logs and hides the progress bar.
            if (availableVersionCode == updateInfo.b) {
                if (immediateUpdate) {
                    Log.i(tag, "Starting Immediate Update");
                    startUpdateFlow(appUpdateInfo, 1);
                    // Non-cancelable dialog kept on screen during an immediate update
                    if (updateDialog == null) {
                        l.a_2 builder = new l.a_2(this);
                        builder.a.f = "New Update";
                        builder.a.h = "A new app update is available." + " Download now to continue using app.";
                        builder.a.i = "Download";
                        // No listener is given through the builder; instead the positive button is
                        // fetched after show() and gets ShowUpdateClickListener directly.
                        builder.a.k = null;
                        updateDialog = builder.a();
                        // Back presses and outside touches cannot close it while the immediate
                        // update is pending.
                        updateDialog.setCancelable(false);
                        updateDialog.setCanceledOnTouchOutside(false);
                        updateDialog.show();
                        Button downloadNowBtn = updateDialog.a(DialogInterface.BUTTON_POSITIVE);
                        downloadNowBtn.setOnClickListener(new ShowUpdateClickListener(this));
                    }
                } else {
                    Log.i(tag, "Starting Flexible Update");
                    startUpdateFlow(appUpdateInfo, 0);
                }
                return;
            } else {
                Log.i(tag, "Update is available. But no entry found in remote config. Proceeding " +
                        "without installation");
            }
        } else {
            Log.i(tag, "PRE-LOLLIPOP");
            try {
                PackageInfo pkgInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                long pkgVersion = pkgInfo.versionCode;
                Log.i(tag, "Current Package Version Code--->" + pkgVersion);
                // Must be strictly greater: config 5 against installed 4 shows the dialog, and the
                // 0 fallback never exceeds a positive installed code.
                if (availableVersionCode > pkgVersion) {
                    showUpdateDialog();
                }
                progressBar.setVisibility(View.GONE);
                return;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                Log.e(tag, "Can not find package info--->" + e.getMessage());
            }
        }
        // Reached when the codes differ on Lollipop and later, or when the package lookup fails.
        progressBar.setVisibility(View.GONE);
    }

    public final void checkForUpdate() {
        // Creates the update manager on first use
        if (appUpdateManager == null) {
            // Created lazily, so repeat checks reuse the same manager.
            appUpdateManager = new d_2(new e_2(this), this);
        }
        // Requests the current app update info
        d_2 manager = (d_2) appUpdateManager;
        // Requests info for this package; the result arrives only through the two listeners
        // registered below.
        n<c.b.a.c.a.a.a_2> task = manager.a.a(manager.c.getPackageName());
        task.a(new UpdateInfoSuccessListener(this));
        task.a(new UpdateInfoFailureListener(this));
    }

    /**
     * With immediateUpdate set, the message gains an extra sentence and the negative button reads
     * "Close App" instead of "Not Now".
     */
    public final void showUpdateDialog() {
        // Update prompt for devices below Lollipop
        l.a_2 builder = new l.a_2(this);
        builder.a.f = "New Update";
        String alertMessage = "A new app update is available." +
                ((immediateUpdate) ? (" Download now to continue using app.") : (""));
        builder.a.h = alertMessage;
        builder.a.i = "Download";
        builder.a.k = new OpenMarketClickListener(this);
        builder.a.l = (immediateUpdate) ? ("Close App") : ("Not Now");
        builder.a.n = new UpdateDismissClickListener(this);
        builder.b();
    }

    public final void startUpdateFlow(c.b.a.c.a.a.a_2 appUpdateInfo, int updateType) {
        try {
            // LAUNCH BUILT-IN ANDROID IN-APP UPDATE
            if (updateType == 0) {
                // For flexible update, notify user about install state.
                InstallStateListener stateListener = new InstallStateListener(this);
                ((d_2) appUpdateManager).a(stateListener);
            }
            // Request code 1 identifies the result in onActivityResult()
            boolean success = ((d_2) appUpdateManager).a(appUpdateInfo, updateType,
                    this, 1);
            if (success) {
                Log.i(tag, "Android In-app update has started");
            } else {
                Log.e(tag, "Failed to start Android In-app update");
            }
            // The progress bar is hidden whether or not the flow started.
            progressBar.setVisibility(View.GONE);
        } catch (IntentSender.SendIntentException e) {
            Log.e(tag, "startInAppUpdateFlow: Exception--->" + e.getMessage());
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Indefinite length, so the snackbar stays until it is dismissed; the action view is taken
     * from its first child and set up by hand, with clicks wrapped by u around
     * CompleteUpdateClickListener.
     */
    public static void showInstallSnackbar(InAppUpdateActivity activity, String customMessage) {
        activity.progressBar.setVisibility(View.GONE);
        final Snackbar snackbar = Snackbar.a(activity.findViewById(android.R.id.content),
                customMessage, Snackbar.LENGTH_INDEFINITE);
        View.OnClickListener actionClickListener = new CompleteUpdateClickListener(activity);
        SnackbarContentLayout contentView = (SnackbarContentLayout) snackbar.g.getChildAt(0);
        TextView tv = contentView.getActionView();
        String actionLabel = "INSTALL NOW";
        boolean enableAction = !TextUtils.isEmpty(actionLabel);
        if (enableAction) {
            snackbar.y = true;
            tv.setVisibility(View.VISIBLE);
            tv.setText(actionLabel);
            tv.setOnClickListener(new u(snackbar, actionClickListener));
        } else {
            tv.setVisibility(View.GONE);
            tv.setOnClickListener(null);
            snackbar.y = false;
        }
        snackbar.i();
    }

    // Accessors used by the update listeners
    public static String getTag(InAppUpdateActivity activity) {
        return activity.tag;
    }

    public static void handleUpdateInfo(InAppUpdateActivity activity, c.b.a.c.a.a.a_2 appUpdateInfo) {
        activity.handleUpdateInfo(appUpdateInfo);
    }

    public static void startUpdateFlow(InAppUpdateActivity activity, c.b.a.c.a.a.a_2 appUpdateInfo, int updateType) {
        activity.startUpdateFlow(appUpdateInfo, updateType);
    }

    public static void applyRemoteConfig(InAppUpdateActivity activity, f remoteConfig) {
        activity.applyRemoteConfig(remoteConfig);
    }

    public static ProgressBar getProgressBar(InAppUpdateActivity activity) {
        return activity.progressBar;
    }

    public static void fetchRemoteConfig(InAppUpdateActivity activity, c.b.a.c.a.a.a_2 appUpdateInfo) {
        activity.fetchRemoteConfig(appUpdateInfo);
    }

    public static boolean isImmediateUpdate(InAppUpdateActivity activity) {
        return activity.immediateUpdate;
    }

    public static void checkForUpdate(InAppUpdateActivity activity) {
        activity.checkForUpdate();
    }

    public static b_2 getAppUpdateManager(InAppUpdateActivity activity) {
        return activity.appUpdateManager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(tag, "onActivityResult: requestCode--->" + requestCode + ", resultCode--->"
                + resultCode);
        // Only request code 1, the code startUpdateFlow passes, is handled; a result code of 1
        // counts as failure and closes the immediate-update dialog.
        if (requestCode == 1) {
            if (resultCode == RESULT_CANCELED) {
                Log.e(tag, "In App Update is canceled by user. DONE");
            } else if (resultCode == 1) {
                Toast.makeText(this, "App update process is failed", Toast.LENGTH_LONG).show();
                if (updateDialog != null && updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
            } else {
                Log.i(tag, "In App Update RESULT OK. DONE");
            }
            // Every outcome for request code 1 hides the progress bar.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point; it stores pb before anything else, because later steps hide it.
     */
    public void startUpdateCheck(ProgressBar pb) {
        progressBar = pb;
        c.b.c.e_2.a(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkForUpdate();
        } else {
            // Devices before Lollipop skip the update-info request, so no info object is passed
            // on.
            fetchRemoteConfig(null);
        }
    }
}
