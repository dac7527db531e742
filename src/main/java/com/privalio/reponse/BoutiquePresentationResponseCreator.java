/*
 * Rebuilds BoutiquePresentationResponse objects by passing the Parcel to their own constructor,
 * and allocates typed arrays of them for Android's Parcelable machinery.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

final class BoutiquePresentationResponseCreator implements Parcelable.Creator<BoutiquePresentationResponse> {
    @Override
    public BoutiquePresentationResponse createFromParcel(Parcel source) {
        return new BoutiquePresentationResponse(source);
    }

    @Override
    public BoutiquePresentationResponse[] newArray(int size) {
        return new BoutiquePresentationResponse[size];
    }
}
