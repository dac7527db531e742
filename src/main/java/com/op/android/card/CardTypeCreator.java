/*
 * Rebuilds OPCardType values from a parcel by indexing values() with the ordinal int written by
 * OPCardType.writeToParcel, so reordering the enum constants changes what a stored ordinal decodes
 * to.
 */
package com.op.android.card;

import android.os.Parcel;
import android.os.Parcelable;

final class CardTypeCreator implements Parcelable.Creator<OPCardType> {

    @Override
    public OPCardType createFromParcel(Parcel in) {
        return createCardType(in);
    }

    public OPCardType createCardType(Parcel in) {
        return OPCardType.values()[in.readInt()];
    }

    @Override
    public OPCardType[] newArray(int size) {
        return createCardTypeArray(size);
    }

    public OPCardType[] createCardTypeArray(int size) {
        return new OPCardType[size];
    }
}
