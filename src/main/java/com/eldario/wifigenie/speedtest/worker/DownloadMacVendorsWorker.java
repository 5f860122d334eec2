/*
 * A background worker that downloads the MAC vendor list through MacVendorLoader, logs whether the
 * download succeeded, and then imports the vendors into the app.
 */
package com.eldario.wifigenie.speedtest.worker;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.macvendor.MacVendorLoader;

import b.B.e_2;

public class DownloadMacVendorsWorker extends Worker {
    /**
     * The log tag is the class's simple name, so the download result appears under
     * DownloadMacVendorsWorker.
     */
    public final String tag = DownloadMacVendorsWorker.class.getSimpleName();
    public DownloadMacVendorsWorker(
            Context context,
            WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.a_2 k() {
        // The import below runs whatever this returns; the flag is passed on to it rather than
        // skipping the import.
        boolean downloadMacVendorsListFile = MacVendorLoader.downloadVendors(a());
        Log.i(tag, "doWork: downloadMacVendorsListFile--->"+downloadMacVendorsListFile);
        MacVendorLoader.importVendors(a(), downloadMacVendorsListFile);
        // Always reports the same result, even when the download returned false.
        return new ListenableWorker.a_2.c_2(e_2.b_4);
    }
}
