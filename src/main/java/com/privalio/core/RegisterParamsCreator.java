package com.privalio.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Lets Android rebuild registration form data from a Parcel.
 */
final class RegisterParamsCreator implements Parcelable.Creator<RegisterParams> {

  @Override
  public RegisterParams createFromParcel(final Parcel parcel) {
    return new RegisterParams(parcel);
  }

  @Override
  public RegisterParams[] newArray(final int size) {
    return new RegisterParams[size];
  }
}
