// Stand-in for the location library's settings client: the check passes when the framework's
// providers for the requests are on, and otherwise fails with a resolution that opens the
// location settings.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import c.b.a.a.c.a.i;
import c.b.a.a.g.f;
import c.b.a.a.i.h;

import com.google.android.gms.common.api.Status;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public h<f> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        h<f> task = new h<>();
        for (LocationRequest locationRequest : request.requests) {
            // Completed before returning and based only on the provider switches, while the real
            // client checks asynchronously and its resolution shows a dialog instead of opening
            // settings.
            if (!locationManager.isProviderEnabled(locationRequest.provider())) {
                Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                task.fail(new i(new Status(
                        PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE))));
                return task;
            }
        }
        task.succeed(new f());
        return task;
    }
}
