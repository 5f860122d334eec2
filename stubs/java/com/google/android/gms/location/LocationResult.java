// Stand-in for the location library's result: the locations that arrived.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    public final List<Location> b;

    private LocationResult(List<Location> locations) {
        b = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }
}
