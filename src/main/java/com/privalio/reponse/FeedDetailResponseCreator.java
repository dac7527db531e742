/*
 * Rebuilds FeedDetailResponse objects from a Parcel through their Parcel constructor, and
 * allocates typed arrays of them for Android's Parcelable machinery.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

final class FeedDetailResponseCreator implements Parcelable.Creator<FeedDetailResponse> {
    @Override
    public FeedDetailResponse createFromParcel(Parcel source) {
        return new FeedDetailResponse(source);
    }

    @Override
    public FeedDetailResponse[] newArray(int size) {
        return new FeedDetailResponse[size];
    }
}
