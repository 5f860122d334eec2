/*
 * Represents one Wi-Fi scan entry: ssid, bssid, rssi, frequency, centerFrequency and bw. The
 * Parcel constructor and writeToParcel move the two strings first and then the four ints, in
 * matching order. An object can be built from a Parcel, from all six values, or empty for the
 * setters to fill. Because of the equals and hashCode pair, adding entries to a HashSet keeps only
 * the first entry per BSSID, and a later entry for the same BSSID but a different rssi is treated
 * as already present.
 */
package app.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiScanResult implements Parcelable {
  public static final Parcelable.Creator<WifiScanResult> CREATOR = new WifiScanResultCreator();
  public String ssid;
  public String bssid;
  public int rssi;
  public int frequency;
  public int centerFrequency;
  public int bw;

  /**
   * The strings must be read before the four ints, exactly as writeToParcel writes them. Otherwise
   * readString would consume int data.
   */
  public WifiScanResult(Parcel p) {
    ssid=p.readString();
    bssid=p.readString();
    rssi=p.readInt();
    frequency=p.readInt();
    centerFrequency=p.readInt();
    bw=p.readInt();
  }

  public String getSsid() {
    return ssid;
  }

  public void setSsid(String ssid) {
    this.ssid = ssid;
  }

  public int getRssi() {
    return rssi;
  }

  public void setRssi(int rssi) {
    this.rssi = rssi;
  }

  public String getBssid() {
    return bssid;
  }

  public void setBssid(String bssid) {
    this.bssid = bssid;
  }

  public int getFrequency() {
    return frequency;
  }

  public void setFrequency(int frequency) {
    this.frequency = frequency;
  }

  public int getCenterFrequency() {
    return centerFrequency;
  }

  public void setCenterFrequency(int centerFrequency) {
    this.centerFrequency = centerFrequency;
  }

  public int getBw() {
    return bw;
  }

  public void setBw(int bw) {
    this.bw = bw;
  }




  @Override
  public int describeContents(){
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
    dest.writeString(this.ssid);
    dest.writeString(this.bssid);
    dest.writeInt(this.rssi);
    dest.writeInt(this.frequency);
    dest.writeInt(this.centerFrequency);
    dest.writeInt(this.bw);
  }

  public WifiScanResult() {
  }

  /**
   * Equality depends on bssid alone, so two scans of the same BSSID with different RSSI count as
   * equal in list lookups and hash to the same bucket. Any other object, or null, is not equal.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof WifiScanResult)) return false;
    String s1 = ((WifiScanResult) obj).getBssid();
    String s2 = this.getBssid();
    // Objects.equals also counts two entries whose bssid is null as equal.
    if (java.util.Objects.equals(s1, s2)) {
      return true;
    } else
      return false;
  }

  @Override
  public int hashCode() {
    // Objects.hashCode returns 0 for a null bssid, which keeps the hash consistent with equals
    // treating null bssids as equal.
    return java.util.Objects.hashCode(bssid);
  }

  /**
   * Stores the six values as given, with no range checks.
   */
  public WifiScanResult(String ssid, String bssid, int rssi, int frequency, int centerFrequency, int bw) {
    this.ssid = ssid;
    this.bssid = bssid;
    this.rssi = rssi;
    this.frequency = frequency;
    this.centerFrequency = centerFrequency;
    this.bw = bw;
  }
}
