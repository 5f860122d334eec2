/*
 * Rebuilds AppExperience from a Parcel through its Parcel constructor, and allocates arrays whose
 * slots start out null.
 */
package app.network.model;

@SuppressWarnings("unused") 
public final class AppExperienceCreator implements android.os.Parcelable.Creator<AppExperience> {
  @Override
  public AppExperience createFromParcel(android.os.Parcel parcel) {
    return new AppExperience(parcel);
  }

  @Override
  public AppExperience[] newArray(int size) {
    return new AppExperience[size];
  }
}
