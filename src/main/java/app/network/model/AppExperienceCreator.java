package app.network.model;

/**
 * Rebuilds AppExperience through its Parcel constructor and sizes arrays for CREATOR.
 */
@SuppressWarnings("unused") 
public final class AppExperienceCreator implements android.os.Parcelable.Creator<AppExperience> {
  @Override
  public AppExperience createFromParcel(android.os.Parcel p0) {
    return new AppExperience(p0);
  }

  @Override
  public AppExperience[] newArray(int p0) {
    return new AppExperience[p0];
  }
}
