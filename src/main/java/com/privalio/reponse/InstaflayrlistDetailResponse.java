/*
 * InstaFlayrListEntity returned by the detail call, with a success flag defaulting to false that
 * rides after the parent's data in the Parcel.
 */
package com.privalio.reponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.InstaFlayrListEntity;

public class InstaflayrlistDetailResponse extends InstaFlayrListEntity {

  @SerializedName("success")
  private boolean success = false;

  public boolean isSuccess() {
    return success;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    super.writeToParcel(dest, flags);
    dest.writeByte(this.success ? (byte) 1 : (byte) 0);
  }

  public InstaflayrlistDetailResponse() {}

  protected InstaflayrlistDetailResponse(final Parcel in) {
    super(in);
    // Any nonzero byte counts as true; this read must come after super(in) to line up with
    // writeToParcel.
    this.success = in.readByte() != 0;
  }

  public static final Creator<InstaflayrlistDetailResponse> CREATOR = new InstaflayrlistDetailResponseCreator();
}
