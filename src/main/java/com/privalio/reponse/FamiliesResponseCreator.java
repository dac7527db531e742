/*
 * Rebuilds FamiliesResponse objects from a Parcel through their Parcel constructor, and allocates
 * typed arrays of them for Android's Parcelable machinery.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

final class FamiliesResponseCreator implements Parcelable.Creator<FamiliesResponse> {
    @Override
    public FamiliesResponse createFromParcel(Parcel source) {
        return new FamiliesResponse(source);
    }

    @Override
    public FamiliesResponse[] newArray(int size) {
        return new FamiliesResponse[size];
    }
}
