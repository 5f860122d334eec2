package app.network.model;

/**
 * Rebuilds WifiStats through its Parcel constructor and sizes arrays for CREATOR.
 */
@SuppressWarnings("unused") 
public final class WifiStatsCreator implements android.os.Parcelable.Creator<WifiStats> {
  @Override
  public WifiStats createFromParcel(android.os.Parcel p0) {
    return new WifiStats(p0);
  }

  @Override
  public WifiStats[] newArray(int p0) {
    return new WifiStats[p0];
  }
}
