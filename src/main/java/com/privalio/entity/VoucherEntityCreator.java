package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a VoucherEntity from a parcel through its Parcel constructor and sizes
 * arrays for it.
 */
final class VoucherEntityCreator implements Parcelable.Creator<VoucherEntity> {
    @Override
    public VoucherEntity createFromParcel(Parcel source) {
        return new VoucherEntity(source);
    }

    @Override
    public VoucherEntity[] newArray(int size) {
        return new VoucherEntity[size];
    }
}
