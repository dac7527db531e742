package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a BeaconActionDataEntity from a parcel through its Parcel constructor and
 * sizes arrays for it.
 */
final class BeaconActionDataEntityCreator implements Parcelable.Creator<BeaconActionDataEntity> {
    @Override
    public BeaconActionDataEntity createFromParcel(Parcel source) {
        return new BeaconActionDataEntity(source);
    }

    @Override
    public BeaconActionDataEntity[] newArray(int size) {
        return new BeaconActionDataEntity[size];
    }
}
