/*
 * Finds an android ScanResult by BSSID. indexOf walks indices up to this list's size and compares
 * each one against the WifiScanResult at the same index in
 * SpeedTestFragment.getWifiScanResults(fragment). Any other object uses the normal equality
 * search.
 */
package app.screens;

import android.net.wifi.ScanResult;

import app.network.model.WifiScanResult;

import java.util.ArrayList;

public class ScanResultList extends ArrayList {


    public final SpeedTestFragment fragment;

    public ScanResultList(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int indexOf(Object o) {
        if (!(o instanceof ScanResult)) {
            return super.indexOf(o);
        }
        ScanResult scanResult = (ScanResult) o;
        for (int i = 0; i < size(); i++) {
            if(scanResult.BSSID.equals(((WifiScanResult) SpeedTestFragment.getWifiScanResults(fragment).get(i)).getBssid())){
                return i;
            }
        }
        return -1;
    }
}
