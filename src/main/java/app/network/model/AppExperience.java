/*
 * Holds six string ratings for video streaming, gaming and voice calls, each as a plain field
 * paired with a user_ field, and carries them across Android Parcels. writeToParcel and the Parcel
 * constructor must walk the fields in the same order, which is plain before user_ for each
 * category and not the declaration order. Android rebuilds instances through CREATOR, which
 * delegates to AppExperienceCreator and so back to the Parcel constructor.
 */
package app.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppExperience implements Parcelable {

  /**
   * Android finds this by its exact name CREATOR, so NetworkReport.readParcelable depends on it
   * staying public, static and named as is.
   */
  public static final Parcelable.Creator<AppExperience> CREATOR = new AppExperienceCreator();
  public String user_video_streaming_qui;
  public String video_streaming_qui;
  public String user_gaming_qui;
  public String gaming_qui;
  public String user_voice_call_qui;
  public String voice_call_qui;

  
  public AppExperience(){
  
  }
  /**
   * All six values are strings, so reading them in a different order than writeToParcel would not
   * fail; the values would silently land in the wrong fields.
   */
  public AppExperience(Parcel p) {
    video_streaming_qui=p.readString();
    user_video_streaming_qui=p.readString();
    gaming_qui=p.readString();
    user_gaming_qui=p.readString();
    voice_call_qui=p.readString();
    user_voice_call_qui=p.readString();
  }

  public String getUser_video_streaming_qui() {
    return user_video_streaming_qui;
  }

  public void setUser_video_streaming_qui(String user_video_streaming_qui) {
    this.user_video_streaming_qui = user_video_streaming_qui;
  }

  public String getVideo_streaming_qui() {
    return video_streaming_qui;
  }

  public void setVideo_streaming_qui(String video_streaming_qui) {
    this.video_streaming_qui = video_streaming_qui;
  }

  public String getUser_gaming_qui() {
    return user_gaming_qui;
  }

  public void setUser_gaming_qui(String user_gaming_qui) {
    this.user_gaming_qui = user_gaming_qui;
  }

  public String getGaming_qui() {
    return gaming_qui;
  }

  public void setGaming_qui(String gaming_qui) {
    this.gaming_qui = gaming_qui;
  }

  public String getUser_voice_call_qui() {
    return user_voice_call_qui;
  }

  public void setUser_voice_call_qui(String user_voice_call_qui) {
    this.user_voice_call_qui = user_voice_call_qui;
  }

  public String getVoice_call_qui() {
    return voice_call_qui;
  }

  public void setVoice_call_qui(String voice_call_qui) {
    this.voice_call_qui = voice_call_qui;
  }

  @Override
  public int describeContents(){
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
    dest.writeString(this.video_streaming_qui);
    dest.writeString(this.user_video_streaming_qui);
    dest.writeString(this.gaming_qui);
    dest.writeString(this.user_gaming_qui);
    dest.writeString(this.voice_call_qui);
    dest.writeString(this.user_voice_call_qui);
  }
}
