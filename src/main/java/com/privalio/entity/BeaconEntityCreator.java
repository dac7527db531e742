package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a BeaconEntity from a parcel through its Parcel constructor and sizes
 * arrays for it.
 */
final class BeaconEntityCreator implements Parcelable.Creator<BeaconEntity> {
    @Override
    public BeaconEntity createFromParcel(Parcel source) {
        return new BeaconEntity(source);
    }

    @Override
    public BeaconEntity[] newArray(int size) {
        return new BeaconEntity[size];
    }
}
