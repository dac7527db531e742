/*
 * Rebuilds MarketplacePaymentMethodBaseResponse objects for Android's Parcel system:
 * createFromParcel calls the protected Parcel constructor, reachable because both share a package,
 * and newArray allocates an array of nulls.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

final class MarketplacePaymentMethodBaseResponseCreator implements Parcelable.Creator<MarketplacePaymentMethodBaseResponse> {

    @Override
    public MarketplacePaymentMethodBaseResponse createFromParcel(final Parcel parcel) {
        return new MarketplacePaymentMethodBaseResponse(parcel);
    }

    @Override
    public MarketplacePaymentMethodBaseResponse[] newArray(final int size) {
        return new MarketplacePaymentMethodBaseResponse[size];
    }
}
