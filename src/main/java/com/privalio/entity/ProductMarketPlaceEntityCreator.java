/*
 * Factory that rebuilds ProductMarketPlaceEntity instances from a Parcel through their Parcel
 * constructor and allocates ProductMarketPlaceEntity arrays of the requested size for the
 * Parcelable framework.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductMarketPlaceEntityCreator implements Parcelable.Creator<ProductMarketPlaceEntity> {
    @Override
    public ProductMarketPlaceEntity createFromParcel(Parcel source) {
        return new ProductMarketPlaceEntity(source);
    }

    @Override
    public ProductMarketPlaceEntity[] newArray(int size) {
        return new ProductMarketPlaceEntity[size];
    }
}
