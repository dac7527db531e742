package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds an UserEntity from a parcel through its Parcel constructor and sizes arrays
 * for it.
 */
final class UserEntityCreator implements Parcelable.Creator<UserEntity> {
    @Override
    public UserEntity createFromParcel(Parcel source) {
        return new UserEntity(source);
    }

    @Override
    public UserEntity[] newArray(int size) {
        return new UserEntity[size];
    }
}
