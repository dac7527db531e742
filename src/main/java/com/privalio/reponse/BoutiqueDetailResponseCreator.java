/*
 * Rebuilds BoutiqueDetailResponse objects from a Parcel through their Parcel constructor, and
 * allocates typed arrays of them for Android's Parcelable machinery.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

final class BoutiqueDetailResponseCreator implements Parcelable.Creator<BoutiqueDetailResponse> {
    @Override
    public BoutiqueDetailResponse createFromParcel(Parcel source) {
        return new BoutiqueDetailResponse(source);
    }

    @Override
    public BoutiqueDetailResponse[] newArray(int size) {
        return new BoutiqueDetailResponse[size];
    }
}
