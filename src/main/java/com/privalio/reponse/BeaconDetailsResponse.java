/*
 * Beacon entity returned by the details call, with the reply's success flag added and kept across
 * Parcel round trips.
 */
package com.privalio.reponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.BeaconEntity;

public class BeaconDetailsResponse extends BeaconEntity {

  @SerializedName("success")
  private boolean success;

  public boolean isSuccess() {
    return success;
  }

  public static final Creator<BeaconDetailsResponse> CREATOR = new BeaconDetailsResponseCreator();

  public BeaconDetailsResponse() {}

  protected BeaconDetailsResponse(final Parcel in) {
    super(in);
    // Read after the parent's fields because writeToParcel appends the flag after super's data;
    // both sides must keep this order.
    success = in.readByte() != 0;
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
}
