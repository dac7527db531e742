package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds an AnnouncementEntity from a parcel through its Parcel constructor and
 * sizes arrays for it.
 */
final class AnnouncementEntityCreator implements Parcelable.Creator<AnnouncementEntity> {
    @Override
    public AnnouncementEntity createFromParcel(Parcel source) {
        return new AnnouncementEntity(source);
    }

    @Override
    public AnnouncementEntity[] newArray(int size) {
        return new AnnouncementEntity[size];
    }
}
