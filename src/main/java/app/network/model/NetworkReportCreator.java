/*
 * Rebuilds NetworkReport from a Parcel through its Parcel constructor, and allocates arrays whose
 * slots start out null.
 */
package app.network.model;

@SuppressWarnings("unused") 
public class NetworkReportCreator implements android.os.Parcelable.Creator<NetworkReport> {
  @Override
  public NetworkReport createFromParcel(android.os.Parcel parcel) {
    return new NetworkReport(parcel);
  }

  @Override
  public NetworkReport[] newArray(int size) {
    return new NetworkReport[size];
  }
}
