package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds an InstaFlayrListProperties from a parcel through its Parcel constructor
 * and sizes arrays for it.
 */
final class InstaFlayrListPropertiesCreator implements Parcelable.Creator<InstaFlayrListProperties> {
    @Override
    public InstaFlayrListProperties createFromParcel(Parcel source) {
        return new InstaFlayrListProperties(source);
    }

    @Override
    public InstaFlayrListProperties[] newArray(int size) {
        return new InstaFlayrListProperties[size];
    }
}
