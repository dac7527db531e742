package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a BoutiqueDiscoveryEntity from a parcel through its Parcel constructor and
 * sizes arrays for it.
 */
final class BoutiqueDiscoveryEntityCreator implements Parcelable.Creator<BoutiqueDiscoveryEntity> {
    @Override
    public BoutiqueDiscoveryEntity createFromParcel(Parcel source) {
        return new BoutiqueDiscoveryEntity(source);
    }

    @Override
    public BoutiqueDiscoveryEntity[] newArray(int size) {
        return new BoutiqueDiscoveryEntity[size];
    }
}
