/*
 * Parcelable creator for OPServerResponse: the framework's createFromParcel and newArray calls
 * delegate to createResponse, which builds from the Parcel, and createArray, which allocates typed
 * arrays.
 */
package com.op.android.net;

import android.os.Parcel;
import android.os.Parcelable;

final class ServerResponseCreator implements	Parcelable.Creator<OPServerResponse> {
	public OPServerResponse createResponse(Parcel source) {
		return new OPServerResponse(source);
	}

	public OPServerResponse[] createArray(int size) {
		return new OPServerResponse[size];
	}

	@Override
	public OPServerResponse createFromParcel(Parcel source) {
		return createResponse(source);
	}

	@Override
	public OPServerResponse[] newArray(int size) {
		return createArray(size);
	}
}
