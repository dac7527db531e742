/*
 * Feed entity from the detail call with the reply's success flag, which defaults to false and
 * travels through the Parcel as a trailing byte.
 */
package com.privalio.reponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.FeedEntity;

public class FeedDetailResponse extends FeedEntity {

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
    dest.writeByte(success ? (byte) 1 : (byte) 0);
  }

  public FeedDetailResponse() {}

  protected FeedDetailResponse(final Parcel in) {
    super(in);
    // Reading the byte before super(in) would shift every field the parent reads.
    this.success = in.readByte() != 0;
  }

  public static final Creator<FeedDetailResponse> CREATOR = new FeedDetailResponseCreator();
}
