package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a FindFriendsEntity from a parcel through its Parcel constructor and sizes
 * arrays for it.
 */
final class FindFriendsEntityCreator implements Parcelable.Creator<FindFriendsEntity> {
    @Override
    public FindFriendsEntity createFromParcel(Parcel source) {
        return new FindFriendsEntity(source);
    }

    @Override
    public FindFriendsEntity[] newArray(int size) {
        return new FindFriendsEntity[size];
    }
}
