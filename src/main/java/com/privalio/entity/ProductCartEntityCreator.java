/*
 * Factory that rebuilds ProductCartEntity instances from a Parcel through their Parcel constructor
 * and allocates ProductCartEntity arrays for the Parcelable framework.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductCartEntityCreator implements Parcelable.Creator<ProductCartEntity> {
    @Override
    public ProductCartEntity createFromParcel(Parcel source) {
        return new ProductCartEntity(source);
    }

    @Override
    public ProductCartEntity[] newArray(int size) {
        return new ProductCartEntity[size];
    }
}
