package app.network.model;

/**
 * Rebuilds NetworkReport through its Parcel constructor and sizes arrays for CREATOR.
 */
@SuppressWarnings("unused") 
public class NetworkReportCreator implements android.os.Parcelable.Creator<NetworkReport> {
  @Override
  public NetworkReport createFromParcel(android.os.Parcel p0) {
    return new NetworkReport(p0);
  }

  @Override
  public NetworkReport[] newArray(int p0) {
    return new NetworkReport[p0];
  }
}
