/*
 * Parcelable creator for MarketplacePaymentMethodEntity: createFromParcel hands the Parcel to the
 * entity's Parcel constructor, and newArray allocates an empty typed array of the requested size
 * for the framework.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class MarketplacePaymentMethodEntityCreator implements Parcelable.Creator<MarketplacePaymentMethodEntity> {
    @Override
    public MarketplacePaymentMethodEntity createFromParcel(Parcel source) {
        return new MarketplacePaymentMethodEntity(source);
    }

    @Override
    public MarketplacePaymentMethodEntity[] newArray(int size) {
        return new MarketplacePaymentMethodEntity[size];
    }
}
