/*
 * Parcelable creator for OPCardPrototype: createFromParcel passes the parcel to the
 * OPCardPrototype parcel constructor, which reads the eleven strings back in writing order, and
 * newArray returns an array of nulls.
 */
package com.op.android.card;

import android.os.Parcel;
import android.os.Parcelable;

final class CardPrototypeCreator implements Parcelable.Creator<OPCardPrototype> {

    @Override
    public OPCardPrototype createFromParcel(Parcel source) {
        return createCardPrototype(source);
    }

    public OPCardPrototype createCardPrototype(Parcel source) {
        return new OPCardPrototype(source);
    }

    @Override
    public OPCardPrototype[] newArray(int size) {
        return createCardPrototypeArray(size);
    }

    public OPCardPrototype[] createCardPrototypeArray(int size) {
        return new OPCardPrototype[size];
    }
}
