/*
 * Rebuilds OPBrand values from a parcel by reading the ordinal int that OPBrand.writeToParcel
 * wrote and indexing values(), so the constant order must match between writing and reading.
 */
package com.op.android.card;

import android.os.Parcel;
import android.os.Parcelable;

final class BrandCreator implements Parcelable.Creator<OPBrand> {

    @Override
    public OPBrand createFromParcel(Parcel in) {
        return createBrand(in);
    }

    public OPBrand createBrand(Parcel in) {
        return OPBrand.values()[in.readInt()];
    }

    @Override
    public OPBrand[] newArray(int size) {
        return createBrandArray(size);
    }

    public OPBrand[] createBrandArray(int size) {
        return new OPBrand[size];
    }
}
