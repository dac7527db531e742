/*
 * Rebuilds BeaconDetailsResponse objects from a Parcel through their Parcel constructor, and
 * allocates typed arrays of them for Android's Parcelable machinery.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

final class BeaconDetailsResponseCreator implements Parcelable.Creator<BeaconDetailsResponse> {
    @Override
    public BeaconDetailsResponse createFromParcel(Parcel source) {
        return new BeaconDetailsResponse(source);
    }

    @Override
    public BeaconDetailsResponse[] newArray(int size) {
        return new BeaconDetailsResponse[size];
    }
}
