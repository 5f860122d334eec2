// Stand-in for the location library's location client: updates come from the framework's
// LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import c.b.a.a.g.b_2;
import c.b.a.a.i.h;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<b_2, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Delivers locations to the callback on the looper (null: the calling thread's). */
    public synchronized h<Void> requestLocationUpdates(LocationRequest request, b_2 callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener =
                location -> callback.a(LocationResult.create(Collections.singletonList(location)));
        listeners.put(callback, listener);
        // Updates come from one framework provider picked by priority, with no minimum distance
        // and one location per result, where the real client fuses sources and may batch them.
        locationManager.requestLocationUpdates(request.provider(), request.interval, 0, listener, looper);
        return h.done(null);
    }

    public synchronized h<Void> removeLocationUpdates(b_2 callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return h.done(null);
    }
}
