/*
 * Carries one test's Wi-Fi figures between the measurement and the screens.
 * SpeedTestFragment.measure fills it from WifiInfo, the scan results and a gateway ping, stores it
 * in the NetworkReport, and showReport reads it back. writeToParcel writes the eleven fields in
 * declaration order, and the Parcel constructor reads them in the same order. A field added to one
 * must be added at the same place in the other.
 */
package app.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable set of the connected network's Wi-Fi figures. Fields never set stay null or 0 and
 * travel as such.
 */
public class WifiStats implements Parcelable {
  /**
   * Used by the platform to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<WifiStats> CREATOR = new WifiStatsCreator();
  public String ssid;
  public String bssid;
  /**
   * Signal strength in dBm from WifiInfo.getRssi, a negative number such as -60.
   */
  public int rssi;
  /**
   * Channel frequency in MHz, for example 2437 or 5180.
   */
  public double frequency;
  /**
   * Link speed in Mbps from WifiInfo.getLinkSpeed.
   */
  public double bitrate;
  /**
   * The three timing fields all come from the gateway ping: minLatency is its shortest round trip,
   * latency its average and jitter its jitter.
   */
  public double minLatency;
  public double latency;
  public double jitter;
  /**
   * Channel width in MHz, taken from the scan result with the same BSSID. It stays 0 when no scan
   * result matches.
   */
  public double bandwidth;
  /**
   * Decimal text of a signal level from 0 to 100.
   */
  public String calculated_score;
  /**
   * 1 when the device supports 5 GHz, otherwise 0.
   */
  public int dual_band;

  public WifiStats() {}

  /**
   * Reads the fields in writeToParcel's order.
   */
  public WifiStats(Parcel p) {
    ssid=p.readString();
    bssid=p.readString();
    rssi=p.readInt();
    frequency=p.readDouble();
    bitrate=p.readDouble();
    minLatency=p.readDouble();
    latency=p.readDouble();
    jitter=p.readDouble();
    bandwidth=p.readDouble();
    calculated_score=p.readString();
    dual_band=p.readInt();
  }

  public String getSsid() {
    return ssid;
  }

  public void setSsid(String ssid) {
    this.ssid = ssid;
  }

  public String getBssid() {
    return bssid;
  }

  public void setBssid(String bssid) {
    this.bssid = bssid;
  }

  public int getRssi() {
    return rssi;
  }

  public void setRssi(int rssi) {
    this.rssi = rssi;
  }

  public double getFrequency() {
    return frequency;
  }

  public void setFrequency(double frequency) {
    this.frequency = frequency;
  }

  public double getBitrate() {
    return bitrate;
  }

  public void setBitrate(double bitrate) {
    this.bitrate = bitrate;
  }

  public double getMinLatency() {
    return minLatency;
  }

  public void setMinLatency(double minLatency) {
    this.minLatency = minLatency;
  }

  public double getLatency() {
    return latency;
  }

  public void setLatency(double latency) {
    this.latency = latency;
  }

  public double getJitter() {
    return jitter;
  }

  public void setJitter(double jitter) {
    this.jitter = jitter;
  }

  public double getBandwidth() {
    return bandwidth;
  }

  public void setBandwidth(double bandwidth) {
    this.bandwidth = bandwidth;
  }

  public String getCalculated_score() {
    return calculated_score;
  }

  public void setCalculated_score(String calculated_score) {
    this.calculated_score = calculated_score;
  }

  public int getDual_band() {
    return dual_band;
  }

  public void setDual_band(int dual_band) {
    this.dual_band = dual_band;
  }

  @Override
  public int describeContents(){
    // No file descriptors are written.
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
    dest.writeString(this.ssid);
    dest.writeString(this.bssid);
    dest.writeInt(this.rssi);
    dest.writeDouble(this.frequency);
    dest.writeDouble(this.bitrate);
    dest.writeDouble(this.minLatency);
    dest.writeDouble(this.latency);
    dest.writeDouble(this.jitter);
    dest.writeDouble(this.bandwidth);
    dest.writeString(this.calculated_score);
    dest.writeInt(this.dual_band);
  }
}
