/*
 * Factory that rebuilds ProductListEntity instances from a Parcel through their Parcel constructor
 * and allocates ProductListEntity arrays for the Parcelable framework.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductListEntityCreator implements Parcelable.Creator<ProductListEntity> {
    @Override
    public ProductListEntity createFromParcel(Parcel source) {
        return new ProductListEntity(source);
    }

    @Override
    public ProductListEntity[] newArray(int size) {
        return new ProductListEntity[size];
    }
}
