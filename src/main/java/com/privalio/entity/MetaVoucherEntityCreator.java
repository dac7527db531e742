/*
 * Factory that rebuilds MetaVoucherEntity instances from a Parcel through their Parcel constructor
 * and allocates MetaVoucherEntity arrays for the Parcelable framework.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class MetaVoucherEntityCreator implements Parcelable.Creator<MetaVoucherEntity> {
    @Override
    public MetaVoucherEntity createFromParcel(Parcel source) {
        return new MetaVoucherEntity(source);
    }

    @Override
    public MetaVoucherEntity[] newArray(int size) {
        return new MetaVoucherEntity[size];
    }
}
