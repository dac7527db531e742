package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds an ImageEntity from a parcel through its Parcel constructor and sizes
 * arrays for it.
 */
final class ImageEntityCreator implements Parcelable.Creator<ImageEntity> {
    @Override
    public ImageEntity createFromParcel(Parcel source) {
        return new ImageEntity(source);
    }

    @Override
    public ImageEntity[] newArray(int size) {
        return new ImageEntity[size];
    }
}
