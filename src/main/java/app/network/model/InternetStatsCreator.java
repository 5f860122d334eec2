package app.network.model;

/**
 * Rebuilds InternetStats through its Parcel constructor and sizes arrays for CREATOR.
 */
@SuppressWarnings("unused") 
public final class InternetStatsCreator implements android.os.Parcelable.Creator<InternetStats> {
  @Override
  public InternetStats createFromParcel(android.os.Parcel p0) {
    return new InternetStats(p0);
  }

  @Override
  public InternetStats[] newArray(int p0) {
    return new InternetStats[p0];
  }
}
