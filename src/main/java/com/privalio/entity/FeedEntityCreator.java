package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a FeedEntity from a parcel through its Parcel constructor and sizes arrays
 * for it.
 */
final class FeedEntityCreator implements Parcelable.Creator<FeedEntity> {
    @Override
    public FeedEntity createFromParcel(Parcel source) {
        return new FeedEntity(source);
    }

    @Override
    public FeedEntity[] newArray(int size) {
        return new FeedEntity[size];
    }
}
