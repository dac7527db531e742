/*
 * Collection entity returned by the detail call, plus a success flag that starts false and is
 * written as one byte after the parent's parcelled fields.
 */
package com.privalio.reponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.CollectionEntity;

public class CollectionDetailResponse extends CollectionEntity {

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

  public CollectionDetailResponse() {}

  protected CollectionDetailResponse(final Parcel in) {
    super(in);
    // Must follow super(in): the byte sits after everything CollectionEntity wrote.
    this.success = in.readByte() != 0;
  }


  public static final Creator<CollectionDetailResponse> CREATOR = new CollectionDetailResponseCreator();
}
