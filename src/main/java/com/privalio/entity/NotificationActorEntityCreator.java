/*
 * Factory that rebuilds NotificationActorEntity instances from a Parcel through their Parcel
 * constructor and allocates NotificationActorEntity arrays of the requested size for the
 * Parcelable framework.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationActorEntityCreator implements Parcelable.Creator<NotificationActorEntity> {
    @Override
    public NotificationActorEntity createFromParcel(Parcel source) {
        return new NotificationActorEntity(source);
    }

    @Override
    public NotificationActorEntity[] newArray(int size) {
        return new NotificationActorEntity[size];
    }
}
