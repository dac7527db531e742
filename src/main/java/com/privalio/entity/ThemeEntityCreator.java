package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a ThemeEntity from a parcel through its Parcel constructor and sizes arrays
 * for it.
 */
final class ThemeEntityCreator implements Parcelable.Creator<ThemeEntity> {
    @Override
    public ThemeEntity createFromParcel(Parcel source) {
        return new ThemeEntity(source);
    }

    @Override
    public ThemeEntity[] newArray(int size) {
        return new ThemeEntity[size];
    }
}
