package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a BrandEntity from a parcel through its Parcel constructor and sizes arrays
 * for it.
 */
final class BrandEntityCreator implements Parcelable.Creator<BrandEntity> {
    @Override
    public BrandEntity createFromParcel(Parcel source) {
        return new BrandEntity(source);
    }

    @Override
    public BrandEntity[] newArray(int size) {
        return new BrandEntity[size];
    }
}
