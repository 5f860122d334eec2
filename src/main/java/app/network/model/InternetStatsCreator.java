/*
 * Rebuilds InternetStats from a Parcel through its Parcel constructor, and allocates arrays whose
 * slots start out null.
 */
package app.network.model;

@SuppressWarnings("unused") 
public final class InternetStatsCreator implements android.os.Parcelable.Creator<InternetStats> {
  @Override
  public InternetStats createFromParcel(android.os.Parcel parcel) {
    return new InternetStats(parcel);
  }

  @Override
  public InternetStats[] newArray(int size) {
    return new InternetStats[size];
  }
}
