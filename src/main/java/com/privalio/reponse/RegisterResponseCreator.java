/*
 * Creator Android uses to rebuild RegisterResponse from a Parcel via its protected constructor,
 * and to allocate typed arrays.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

final class RegisterResponseCreator implements Parcelable.Creator<RegisterResponse> {

  @Override
  public RegisterResponse createFromParcel(final Parcel parcel) {
    return new RegisterResponse(parcel);
  }

  @Override
  public RegisterResponse[] newArray(final int size) {
    return new RegisterResponse[size];
  }
}
