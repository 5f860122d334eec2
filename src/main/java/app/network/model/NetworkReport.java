/*
 * Gathers one network report into a single Parcelable. It holds a timestamp and formatted date,
 * device id, model and Android version, coordinates, ISP, an analysis string, the nested
 * WifiStats, InternetStats and AppExperience objects, a list of Wi-Fi scan results, the ints
 * neigh5 and neigh24, and a list of Host entries. writeToParcel and the Parcel constructor must
 * handle the fields in the same sequence. Nested objects go through writeParcelable, which records
 * the concrete class, while lists go through writeTypedList, which records only the elements.
 * Adding a field therefore means inserting it at the same position in both methods.
 */
package app.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lan.scan.Host;

public class NetworkReport implements Parcelable {
  public static final Parcelable.Creator<NetworkReport> CREATOR = new NetworkReportCreator();
  public long timestamp;
  public String formattedDate;
  public String device_id;
  public double deviceLat;
  public double deviceLong;
  public String isp;
  public String device_model;
  public String android_version;
  public String analysis;
  public WifiStats wifi_stats;
  public InternetStats internet_stats;
  public AppExperience app_experience;
  public List<WifiScanResult> wiFiScanResultInfoList;
  public int neigh5,neigh24;
  public List<Host> connectedHostInfo;
  /**
   * The read sequence mirrors writeToParcel one for one. Any mismatch shifts every later read, and
   * because the primitive reads do not check types, the first symptom can be wrong numbers rather
   * than an exception.
   */
  public NetworkReport(Parcel p) {
    timestamp=p.readLong();
    formattedDate=p.readString();
    device_id=p.readString();
    deviceLat=p.readDouble();
    deviceLong=p.readDouble();
    isp=p.readString();
    device_model=p.readString();
    android_version=p.readString();
    analysis=p.readString();
    // readParcelable reads the class name stored by writeParcelable and resolves it through this
    // class loader. A null nested object is written as a null name and comes back as null.
    wifi_stats=p.readParcelable(WifiStats.class.getClassLoader());
    internet_stats=p.readParcelable(InternetStats.class.getClassLoader());
    app_experience=p.readParcelable(AppExperience.class.getClassLoader());
    // createTypedArrayList reads the count that writeTypedList stored first. A list written as
    // null comes back as null, not as an empty list.
    wiFiScanResultInfoList=p.createTypedArrayList(WifiScanResult.CREATOR);
    neigh5=p.readInt();
    neigh24=p.readInt();
    // This relies on Host exposing a CREATOR whose format matches what Host writes for
    // writeTypedList.
    connectedHostInfo=p.createTypedArrayList(Host.CREATOR);
  }

  /**
   * Reference fields stay null and the numbers stay zero until the setters or direct field writes
   * fill them.
   */
  public NetworkReport(){}

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public String getFormattedDate() {
    return formattedDate;
  }

  public void setFormattedDate(String formattedDate) {
    this.formattedDate = formattedDate;
  }

  public String getDevice_id() {
    return device_id;
  }

  public void setDevice_id(String device_id) {
    this.device_id = device_id;
  }

  public double getDeviceLat() {
    return deviceLat;
  }

  public void setDeviceLat(double deviceLat) {
    this.deviceLat = deviceLat;
  }

  public double getDeviceLong() {
    return deviceLong;
  }

  public void setDeviceLong(double deviceLong) {
    this.deviceLong = deviceLong;
  }

  public String getIsp() {
    return isp;
  }

  public void setIsp(String isp) {
    this.isp = isp;
  }

  public String getDevice_model() {
    return device_model;
  }

  public void setDevice_model(String device_model) {
    this.device_model = device_model;
  }

  public String getAndroid_version() {
    return android_version;
  }

  public void setAndroid_version(String android_version) {
    this.android_version = android_version;
  }

  public String getAnalysis() {
    return analysis;
  }

  public void setAnalysis(String analysis) {
    this.analysis = analysis;
  }

  public WifiStats getWifi_stats() {
    return wifi_stats;
  }

  public void setWifi_stats(WifiStats wifi_stats) {
    this.wifi_stats = wifi_stats;
  }

  public InternetStats getInternet_stats() {
    return internet_stats;
  }

  public void setInternet_stats(InternetStats internet_stats) {
    this.internet_stats = internet_stats;
  }

  public AppExperience getApp_experience() {
    return app_experience;
  }

  public void setApp_experience(AppExperience app_experience) {
    this.app_experience = app_experience;
  }

  public List<WifiScanResult> getWiFiScanResultInfoList() {
    return wiFiScanResultInfoList;
  }

  public void setWiFiScanResultInfoList(List<WifiScanResult> wiFiScanResultInfoList) {
    this.wiFiScanResultInfoList = wiFiScanResultInfoList;
  }

  public int getNeigh5() {
    return neigh5;
  }

  public void setNeigh5(int neigh5) {
    this.neigh5 = neigh5;
  }

  public int getNeigh24() {
    return neigh24;
  }

  public void setNeigh24(int neigh24) {
    this.neigh24 = neigh24;
  }

  public List<Host> getConnectedHostInfo() {
    return connectedHostInfo;
  }

  public void setConnectedHostInfo(List<Host> connectedHostInfo) {
    this.connectedHostInfo = connectedHostInfo;
  }


  @Override
  public int describeContents(){
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
    dest.writeLong(this.timestamp);
    dest.writeString(this.formattedDate);
    dest.writeString(this.device_id);
    dest.writeDouble(this.deviceLat);
    dest.writeDouble(this.deviceLong);
    dest.writeString(this.isp);
    dest.writeString(this.device_model);
    dest.writeString(this.android_version);
    dest.writeString(this.analysis);
    // The caller's flags pass through unchanged to each nested object's writeToParcel.
    dest.writeParcelable(this.wifi_stats,flags);
    dest.writeParcelable(this.internet_stats,flags);
    dest.writeParcelable(this.app_experience,flags);
    // writeTypedList writes the size and then each element without its class name. That is why the
    // constructor must name WifiScanResult.CREATOR explicitly when reading.
    dest.writeTypedList(this.wiFiScanResultInfoList);
    dest.writeInt(this.neigh5);
    dest.writeInt(this.neigh24);
    dest.writeTypedList(this.connectedHostInfo);
  }
}
