package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a MarketplaceCarrierEntity from a parcel through its Parcel constructor and
 * sizes arrays for it.
 */
final class MarketplaceCarrierEntityCreator implements Parcelable.Creator<MarketplaceCarrierEntity> {
    @Override
    public MarketplaceCarrierEntity createFromParcel(Parcel source) {
        return new MarketplaceCarrierEntity(source);
    }

    @Override
    public MarketplaceCarrierEntity[] newArray(int size) {
        return new MarketplaceCarrierEntity[size];
    }
}
