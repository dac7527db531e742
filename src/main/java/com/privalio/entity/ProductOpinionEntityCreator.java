/*
 * Factory that rebuilds ProductOpinionEntity instances from a Parcel through their Parcel
 * constructor and allocates ProductOpinionEntity arrays of the requested size for the framework.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductOpinionEntityCreator implements Parcelable.Creator<ProductOpinionEntity> {
    @Override
    public ProductOpinionEntity createFromParcel(Parcel source) {
        return new ProductOpinionEntity(source);
    }

    @Override
    public ProductOpinionEntity[] newArray(int size) {
        return new ProductOpinionEntity[size];
    }
}
