/*
 * Parcelable creator for the OPPayType enum, which is stored in the Parcel as a single int
 * ordinal.
 */
package com.op.android.card;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PayTypeCreator for Parcelable Interface
 */
final class PayTypeCreator implements  Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readPayType(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createPayTypeArray(size);
    }

    public OPPayType readPayType(Parcel in) {
        OPPayType result;
        // The int read here must be the ordinal written for this value, and the enum order must
        // match on both sides. An out-of-range int throws ArrayIndexOutOfBoundsException.
        int i = in.readInt();
        result = OPPayType.values()[i];
        return result;
    }

    public OPPayType[] createPayTypeArray(int size) {
        return new OPPayType[size];
    }
}
