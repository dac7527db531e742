/*
 * Rebuilds UserEntityResponse objects from a Parcel through their Parcel constructor, and
 * allocates typed arrays of them for Android's Parcelable machinery.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

final class UserEntityResponseCreator implements Parcelable.Creator<UserEntityResponse> {
    @Override
    public UserEntityResponse createFromParcel(Parcel source) {
        return new UserEntityResponse(source);
    }

    @Override
    public UserEntityResponse[] newArray(int size) {
        return new UserEntityResponse[size];
    }
}
