package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a MarketplaceAttributeEntity from a parcel through its Parcel constructor
 * and sizes arrays for it.
 */
final class MarketplaceAttributeEntityCreator implements Parcelable.Creator<MarketplaceAttributeEntity> {
    @Override
    public MarketplaceAttributeEntity createFromParcel(Parcel source) {
        return new MarketplaceAttributeEntity(source);
    }

    @Override
    public MarketplaceAttributeEntity[] newArray(int size) {
        return new MarketplaceAttributeEntity[size];
    }
}
