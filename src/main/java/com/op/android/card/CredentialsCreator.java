/*
 * Parcelable creator that rebuilds OPCredentials from a Parcel through its Parcel constructor. It
 * also makes typed arrays, so unparcelled arrays hold OPCredentials elements rather than plain
 * Objects.
 */
package com.op.android.card;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CredentialsCreator for Parcelable Interface
 */
final class CredentialsCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        // The raw interface methods delegate to the typed helpers below.
        return createCredentials(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createCredentialsArray(size);
    }

    public OPCredentials createCredentials (Parcel p) {
        return new OPCredentials(p);
    }

    public OPCredentials[] createCredentialsArray(int size) {
        return new OPCredentials[size];
    }
}
