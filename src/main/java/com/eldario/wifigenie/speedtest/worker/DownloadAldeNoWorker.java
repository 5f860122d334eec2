package com.eldario.wifigenie.speedtest.worker;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.aldeno.AldeNoLoader;

import b.B.e_2;

public class DownloadAldeNoWorker extends Worker {
    public final String tag = DownloadAldeNoWorker.class.getSimpleName();
    public DownloadAldeNoWorker(
            Context context,
            WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.a_2 k() {
        // The import below runs whatever this returns; the flag is passed on to it rather than
        // skipping the import.
        boolean downloadMacVendorsListFile = AldeNoLoader.downloadVendors(a());
        Log.i(tag, "doWork: downloadMacVendorsListFile--->"+downloadMacVendorsListFile);
        AldeNoLoader.importVendors(a(), downloadMacVendorsListFile);
        // Always reports the same result, even when the download returned false.
        return new ListenableWorker.a_2.c_2(e_2.b_4);
    }
}
