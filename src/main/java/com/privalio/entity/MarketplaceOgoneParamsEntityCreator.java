/*
 * Rebuilds MarketplaceOgoneParamsEntity objects from a Parcel by handing the Parcel to the
 * entity's own Parcel constructor, and allocates arrays of the requested size for the Parcelable
 * framework.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class MarketplaceOgoneParamsEntityCreator implements Parcelable.Creator<MarketplaceOgoneParamsEntity> {
    @Override
    public MarketplaceOgoneParamsEntity createFromParcel(Parcel source) {
        return new MarketplaceOgoneParamsEntity(source);
    }

    @Override
    public MarketplaceOgoneParamsEntity[] newArray(int size) {
        return new MarketplaceOgoneParamsEntity[size];
    }
}
