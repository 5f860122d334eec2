package app.network.model;

/**
 * Rebuilds WifiScanResult through its Parcel constructor and sizes arrays for CREATOR.
 */
@SuppressWarnings("unused") 
public final class WifiScanResultCreator implements android.os.Parcelable.Creator<WifiScanResult> {
  @Override
  public WifiScanResult createFromParcel(android.os.Parcel p0) {
    return new WifiScanResult(p0);
  }

  @Override
  public WifiScanResult[] newArray(int p0) {
    return new WifiScanResult[p0];
  }
}
