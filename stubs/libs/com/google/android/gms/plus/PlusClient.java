/*
 * Client object the real GoogleApiClient builds for the Google+ stand-in API; stand-in, not the
 * real library. It names no service that exists, so it never binds.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

class PlusClient extends GmsClient<IInterface> {

    PlusClient(Context context, Looper looper, ClientSettings settings,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        super(context, looper, 2, settings, callbacks, listener);
    }

    @Override
    protected String getStartServiceAction() {
        return "stand-in.plus.START";
    }

    @Override
    protected String getServiceDescriptor() {
        return "stand-in.plus.IPlusService";
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return null;
    }
}
