/*
 * Rebuilds WifiScanResult from a Parcel through its Parcel constructor, and allocates arrays whose
 * slots start out null.
 */
package app.network.model;

@SuppressWarnings("unused") 
public final class WifiScanResultCreator implements android.os.Parcelable.Creator<WifiScanResult> {
  @Override
  public WifiScanResult createFromParcel(android.os.Parcel parcel) {
    return new WifiScanResult(parcel);
  }

  @Override
  public WifiScanResult[] newArray(int size) {
    return new WifiScanResult[size];
  }
}
