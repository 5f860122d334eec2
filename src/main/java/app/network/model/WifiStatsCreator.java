/*
 * Rebuilds WifiStats from a Parcel through its Parcel constructor, and allocates arrays whose
 * slots start out null.
 */
package app.network.model;

@SuppressWarnings("unused") 
public final class WifiStatsCreator implements android.os.Parcelable.Creator<WifiStats> {
  @Override
  public WifiStats createFromParcel(android.os.Parcel parcel) {
    return new WifiStats(parcel);
  }

  @Override
  public WifiStats[] newArray(int size) {
    return new WifiStats[size];
  }
}
