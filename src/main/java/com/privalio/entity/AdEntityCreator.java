/*
 * Factory that Android's Parcel machinery calls to rebuild an AdEntity from a Parcel through
 * AdEntity's Parcel constructor, and to allocate AdEntity arrays of a given size.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AdEntityCreator implements Parcelable.Creator<AdEntity> {
    @Override
    public AdEntity createFromParcel(Parcel source) {
        return new AdEntity(source);
    }

    @Override
    public AdEntity[] newArray(int size) {
        return new AdEntity[size];
    }
}
