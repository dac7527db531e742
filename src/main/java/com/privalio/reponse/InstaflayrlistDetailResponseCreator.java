/*
 * Rebuilds InstaflayrlistDetailResponse objects by passing the Parcel to their own constructor,
 * and allocates typed arrays of them for Android's Parcelable machinery.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

final class InstaflayrlistDetailResponseCreator implements Parcelable.Creator<InstaflayrlistDetailResponse> {
    @Override
    public InstaflayrlistDetailResponse createFromParcel(Parcel source) {
        return new InstaflayrlistDetailResponse(source);
    }

    @Override
    public InstaflayrlistDetailResponse[] newArray(int size) {
        return new InstaflayrlistDetailResponse[size];
    }
}
