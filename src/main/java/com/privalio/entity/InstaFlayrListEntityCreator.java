package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds an InstaFlayrListEntity from a parcel through its Parcel constructor and
 * sizes arrays for it.
 */
final class InstaFlayrListEntityCreator implements Parcelable.Creator<InstaFlayrListEntity> {
    @Override
    public InstaFlayrListEntity createFromParcel(Parcel source) {
        return new InstaFlayrListEntity(source);
    }

    @Override
    public InstaFlayrListEntity[] newArray(int size) {
        return new InstaFlayrListEntity[size];
    }
}
