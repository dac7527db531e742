/*
 * Parcelable creator for MarketplaceSellerEntitiy: createFromParcel passes the Parcel to that
 * class's Parcel constructor, and newArray allocates a typed array of the requested size.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class MarketplaceSellerEntityCreator implements Parcelable.Creator<MarketplaceSellerEntitiy> {
    @Override
    public MarketplaceSellerEntitiy createFromParcel(Parcel source) {
        return new MarketplaceSellerEntitiy(source);
    }

    @Override
    public MarketplaceSellerEntitiy[] newArray(int size) {
        return new MarketplaceSellerEntitiy[size];
    }
}
