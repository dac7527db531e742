/*
 * Rebuilds FlayrItResponse objects from a Parcel through their Parcel constructor, and allocates
 * typed arrays of them for Android's Parcelable machinery.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

final class FlayrItResponseCreator implements Parcelable.Creator<FlayrItResponse> {
    @Override
    public FlayrItResponse createFromParcel(Parcel source) {
        return new FlayrItResponse(source);
    }

    @Override
    public FlayrItResponse[] newArray(int size) {
        return new FlayrItResponse[size];
    }
}
