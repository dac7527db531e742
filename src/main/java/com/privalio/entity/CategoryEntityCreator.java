package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a CategoryEntity from a parcel through its Parcel constructor and sizes
 * arrays for it.
 */
final class CategoryEntityCreator implements Parcelable.Creator<CategoryEntity> {
    @Override
    public CategoryEntity createFromParcel(Parcel source) {
        return new CategoryEntity(source);
    }

    @Override
    public CategoryEntity[] newArray(int size) {
        return new CategoryEntity[size];
    }
}
