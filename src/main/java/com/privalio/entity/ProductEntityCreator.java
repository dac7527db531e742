/*
 * Factory that rebuilds ProductEntity instances from a Parcel through their Parcel constructor and
 * allocates ProductEntity arrays for the Parcelable framework.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductEntityCreator implements Parcelable.Creator<ProductEntity> {
    @Override
    public ProductEntity createFromParcel(Parcel source) {
        return new ProductEntity(source);
    }

    @Override
    public ProductEntity[] newArray(int size) {
        return new ProductEntity[size];
    }
}
