package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a BeaconActionEntity from a parcel through its Parcel constructor and sizes
 * arrays for it.
 */
final class BeaconActionEntityCreator implements Parcelable.Creator<BeaconActionEntity> {
    @Override
    public BeaconActionEntity createFromParcel(Parcel source) {
        return new BeaconActionEntity(source);
    }

    @Override
    public BeaconActionEntity[] newArray(int size) {
        return new BeaconActionEntity[size];
    }
}
