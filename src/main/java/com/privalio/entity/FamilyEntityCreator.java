package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a FamilyEntity from a parcel through its Parcel constructor and sizes
 * arrays for it.
 */
final class FamilyEntityCreator implements Parcelable.Creator<FamilyEntity> {
    @Override
    public FamilyEntity createFromParcel(Parcel source) {
        return new FamilyEntity(source);
    }

    @Override
    public FamilyEntity[] newArray(int size) {
        return new FamilyEntity[size];
    }
}
