/*
 * createFromParcel passes the parcel straight to LoginResponse's Parcel constructor; newArray
 * returns a LoginResponse array of the given size with every slot null.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Lets Android rebuild login responses from a Parcel.
 */
final class LoginResponseCreator implements Parcelable.Creator<LoginResponse> {

  @Override
  public LoginResponse createFromParcel(final Parcel parcel) {
    return new LoginResponse(parcel);
  }

  @Override
  public LoginResponse[] newArray(final int size) {
    return new LoginResponse[size];
  }
}
