package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a BoutiqueEntity from a parcel through its Parcel constructor and sizes
 * arrays for it.
 */
final class BoutiqueEntityCreator implements Parcelable.Creator<BoutiqueEntity> {
    @Override
    public BoutiqueEntity createFromParcel(Parcel source) {
        return new BoutiqueEntity(source);
    }

    @Override
    public BoutiqueEntity[] newArray(int size) {
        return new BoutiqueEntity[size];
    }
}
