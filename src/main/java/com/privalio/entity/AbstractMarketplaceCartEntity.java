package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Common Parcelable base of the boutique cart and the meta cart. It holds no fields, so its
 * writeToParcel writes nothing and the subclasses' Parcel constructors have nothing to read for it.
 */
public abstract class AbstractMarketplaceCartEntity implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
