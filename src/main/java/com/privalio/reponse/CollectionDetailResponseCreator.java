/*
 * Rebuilds CollectionDetailResponse objects by passing the Parcel to their own constructor, and
 * allocates typed arrays of them for Android's Parcelable machinery.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

final class CollectionDetailResponseCreator implements Parcelable.Creator<CollectionDetailResponse> {
    @Override
    public CollectionDetailResponse createFromParcel(Parcel source) {
        return new CollectionDetailResponse(source);
    }

    @Override
    public CollectionDetailResponse[] newArray(int size) {
        return new CollectionDetailResponse[size];
    }
}
