package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a MarketplaceAddressEntity from a parcel through its Parcel constructor and
 * sizes arrays for it.
 */
final class MarketplaceAddressEntityCreator implements Parcelable.Creator<MarketplaceAddressEntity> {
    @Override
    public MarketplaceAddressEntity createFromParcel(Parcel source) {
        return new MarketplaceAddressEntity(source);
    }

    @Override
    public MarketplaceAddressEntity[] newArray(int size) {
        return new MarketplaceAddressEntity[size];
    }
}
