/*
 * Factory that rebuilds ProductOrderEntity instances from a Parcel through their Parcel
 * constructor and allocates ProductOrderEntity arrays for the Parcelable framework.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductOrderEntityCreator implements Parcelable.Creator<ProductOrderEntity> {
    @Override
    public ProductOrderEntity createFromParcel(Parcel source) {
        return new ProductOrderEntity(source);
    }

    @Override
    public ProductOrderEntity[] newArray(int size) {
        return new ProductOrderEntity[size];
    }
}
