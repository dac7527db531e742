/*
 * Factory that rebuilds ProductSearchEntity instances from a Parcel through their Parcel
 * constructor and allocates ProductSearchEntity arrays of the requested size for the framework.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductSearchEntityCreator implements Parcelable.Creator<ProductSearchEntity> {
    @Override
    public ProductSearchEntity createFromParcel(Parcel source) {
        return new ProductSearchEntity(source);
    }

    @Override
    public ProductSearchEntity[] newArray(int size) {
        return new ProductSearchEntity[size];
    }
}
