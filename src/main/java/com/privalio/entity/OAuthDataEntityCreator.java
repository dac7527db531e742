/*
 * Factory that rebuilds OAuthDataEntity instances from a Parcel through their Parcel constructor
 * and allocates OAuthDataEntity arrays for the Parcelable framework.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class OAuthDataEntityCreator implements Parcelable.Creator<OAuthDataEntity> {
    @Override
    public OAuthDataEntity createFromParcel(Parcel source) {
        return new OAuthDataEntity(source);
    }

    @Override
    public OAuthDataEntity[] newArray(int size) {
        return new OAuthDataEntity[size];
    }
}
