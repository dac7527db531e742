package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a CollectionEntity from a parcel through its Parcel constructor and sizes
 * arrays for it.
 */
final class CollectionEntityCreator implements Parcelable.Creator<CollectionEntity> {
    @Override
    public CollectionEntity createFromParcel(Parcel source) {
        return new CollectionEntity(source);
    }

    @Override
    public CollectionEntity[] newArray(int size) {
        return new CollectionEntity[size];
    }
}
