/*
 * Factory that rebuilds NotificationEntity instances from a Parcel through their Parcel
 * constructor and allocates NotificationEntity arrays for the Parcelable framework.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationEntityCreator implements Parcelable.Creator<NotificationEntity> {
    @Override
    public NotificationEntity createFromParcel(Parcel source) {
        return new NotificationEntity(source);
    }

    @Override
    public NotificationEntity[] newArray(int size) {
        return new NotificationEntity[size];
    }
}
