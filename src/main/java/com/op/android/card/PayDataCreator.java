/*
 * Parcelable creator that rebuilds OPPayData through its Parcel constructor. newArray returns an
 * OPPayData array, so arrays read back from a Parcel have the right element type.
 */
package com.op.android.card;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PayDataCreator for Parcelable Interface
 */
final class PayDataCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        // The untyped interface method forwards to the typed helper.
        return createPayData(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createPayDataArray(size);
    }

    public OPPayData createPayData (Parcel p) {
        return new OPPayData(p);
    }

    public OPPayData[] createPayDataArray(int size) {
        return new OPPayData[size];
    }
}
