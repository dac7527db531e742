package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A bare list of products read from "products"; the array is null when the key is absent.
 */
public class ProductListEntity implements Parcelable {

    public static final Parcelable.Creator<ProductListEntity> CREATOR = new ProductListEntityCreator();

    @SerializedName("products")
    private ProductEntity[] products;

    public ProductListEntity() {
    }

    protected ProductListEntity(Parcel in) {
        products = in.createTypedArray(ProductEntity.CREATOR);
    }

    public ProductEntity[] getProducts() {
        return products;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(products, flags);
    }
}
