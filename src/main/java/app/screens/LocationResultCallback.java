/*
 * Pushes device coordinates from location results into the speed-test fragment.
 */
package app.screens;

import android.location.Location;

import c.b.a.a.g.b_2;

import com.google.android.gms.location.LocationResult;

public class LocationResultCallback extends b_2 {
    public final SpeedTestFragment fragment;

    public LocationResultCallback(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(LocationResult locationResult) {

        // A null result is ignored. With several locations in one result each overwrites the
        // previous, so the fragment keeps the final location's latitude and longitude.
        if (locationResult == null) {
            return;
        }
        for (Location location : locationResult.b) {
            fragment.setLatitude(location.getLatitude());
            fragment.setLongitude(location.getLongitude());

        }
    }

}
