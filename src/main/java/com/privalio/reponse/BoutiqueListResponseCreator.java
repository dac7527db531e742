/*
 * Rebuilds BoutiqueListResponse objects from a Parcel through their Parcel constructor, and
 * allocates typed arrays of them for Android's Parcelable machinery.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

final class BoutiqueListResponseCreator implements Parcelable.Creator<BoutiqueListResponse> {
    @Override
    public BoutiqueListResponse createFromParcel(Parcel source) {
        return new BoutiqueListResponse(source);
    }

    @Override
    public BoutiqueListResponse[] newArray(int size) {
        return new BoutiqueListResponse[size];
    }
}
