package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds an ExternalFlayrEntity from a parcel through its Parcel constructor and
 * sizes arrays for it.
 */
final class ExternalFlayrEntityCreator implements Parcelable.Creator<ExternalFlayrEntity> {
    @Override
    public ExternalFlayrEntity createFromParcel(Parcel source) {
        return new ExternalFlayrEntity(source);
    }

    @Override
    public ExternalFlayrEntity[] newArray(int size) {
        return new ExternalFlayrEntity[size];
    }
}
