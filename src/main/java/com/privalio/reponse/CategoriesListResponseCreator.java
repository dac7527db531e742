/*
 * Rebuilds CategoriesListResponse objects from a Parcel through their Parcel constructor, and
 * allocates typed arrays of them for Android's Parcelable machinery.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoriesListResponseCreator implements Parcelable.Creator<CategoriesListResponse> {
    @Override
    public CategoriesListResponse createFromParcel(Parcel source) {
        return new CategoriesListResponse(source);
    }

    @Override
    public CategoriesListResponse[] newArray(int size) {
        return new CategoriesListResponse[size];
    }
}
