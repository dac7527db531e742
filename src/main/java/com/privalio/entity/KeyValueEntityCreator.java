package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a KeyValueEntity from a parcel through its Parcel constructor and sizes
 * arrays for it.
 */
final class KeyValueEntityCreator implements Parcelable.Creator<KeyValueEntity> {
    @Override
    public KeyValueEntity createFromParcel(Parcel source) {
        return new KeyValueEntity(source);
    }

    @Override
    public KeyValueEntity[] newArray(int size) {
        return new KeyValueEntity[size];
    }
}
