/*
 * Carries five doubles (minLatency, latency, jitter, download_bw, upload_bw) and moves them across
 * Android Parcels. writeToParcel writes them in that order and the Parcel constructor reads them
 * back in the same order. Fields left unset stay 0.0 and are written as 0.0. NetworkReport embeds
 * one instance through readParcelable and writeParcelable.
 */
package app.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import c.b.c.e.g_2;

public class InternetStats implements Parcelable{
  public static final Parcelable.Creator<InternetStats> CREATOR = new InternetStatsCreator();
  @g_2
  public double minLatency;
  public double latency;
  public double jitter;
  public double download_bw;
  public double upload_bw;

  public InternetStats() {}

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

  public double getDownload_bw() {
    return download_bw;
  }

  public void setDownload_bw(double download_bw) {
    this.download_bw = download_bw;
  }

  public double getUpload_bw() {
    return upload_bw;
  }

  public void setUpload_bw(double upload_bw) {
    this.upload_bw = upload_bw;
  }
  @g_2
  public double getMinLatency() {
    return minLatency;
  }

  public void setMinLatency(double minLatency) {
    this.minLatency = minLatency;
  }

  /**
   * Reads must follow the order used in writeToParcel. A parcel written with a different field
   * order would load without error but with the values shifted between fields.
   */
  public InternetStats(Parcel p) {
    minLatency=p.readDouble();
    latency=p.readDouble();
    jitter=p.readDouble();
    download_bw=p.readDouble();
    upload_bw=p.readDouble();
  }

  @Override
  public int describeContents(){
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
    dest.writeDouble(this.minLatency);
    dest.writeDouble(this.latency);
    dest.writeDouble(this.jitter);
    dest.writeDouble(this.download_bw);
    dest.writeDouble(this.upload_bw);
  }
}
