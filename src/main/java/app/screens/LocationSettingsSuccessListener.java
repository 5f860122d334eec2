/*
 * Success callback of the location settings check that startTest begins. It moves the test on to
 * location updates and the Wi-Fi scan phase.
 */
package app.screens;

import c.b.a.a.i.e_2;

public class LocationSettingsSuccessListener implements e_2 {


    /**
     * The fragment whose test continues.
     */
    public final SpeedTestFragment fragment;

    public LocationSettingsSuccessListener(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The settings result itself is not read; success alone moves the test on.
     */
    @Override
    public void a(Object result) {
        // Handling runs on the worker executor, tagged with SpeedTestFragment.TAG, rather than on
        // the thread that delivered the result.
        SpeedTestFragment.getListener(this.fragment).getExecutors().post(new Runnable() {
            @Override
            public void run() {
                SpeedTestFragment.onLocationSettingsChecked(LocationSettingsSuccessListener.this.fragment);
            }
        }, SpeedTestFragment.TAG);

    }

}
