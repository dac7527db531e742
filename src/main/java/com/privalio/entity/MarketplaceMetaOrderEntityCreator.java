/*
 * Rebuilds MarketplaceMetaOrderEntity objects from a Parcel by handing the Parcel to the entity's
 * own Parcel constructor, and allocates arrays of the requested size for the Parcelable framework.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class MarketplaceMetaOrderEntityCreator implements Parcelable.Creator<MarketplaceMetaOrderEntity> {
    @Override
    public MarketplaceMetaOrderEntity createFromParcel(Parcel source) {
        return new MarketplaceMetaOrderEntity(source);
    }

    @Override
    public MarketplaceMetaOrderEntity[] newArray(int size) {
        return new MarketplaceMetaOrderEntity[size];
    }
}
