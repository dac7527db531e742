package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a LinkedAccountEntity from a parcel through its Parcel constructor and
 * sizes arrays for it.
 */
final class LinkedAccountEntityCreator implements Parcelable.Creator<LinkedAccountEntity> {
    @Override
    public LinkedAccountEntity createFromParcel(Parcel source) {
        return new LinkedAccountEntity(source);
    }

    @Override
    public LinkedAccountEntity[] newArray(int size) {
        return new LinkedAccountEntity[size];
    }
}
