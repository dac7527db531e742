/*
 * Client object the real GoogleApiClient builds for the app-indexing stand-in API; stand-in, not
 * the real library. It names no service that exists, so it never binds.
 */
package com.google.android.gms.appindexing;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

class AppIndexClient extends GmsClient<IInterface> {

    AppIndexClient(Context context, Looper looper, ClientSettings settings,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        super(context, looper, 113, settings, callbacks, listener);
    }

    @Override
    protected String getStartServiceAction() {
        return "stand-in.appindexing.START";
    }

    @Override
    protected String getServiceDescriptor() {
        return "stand-in.appindexing.IAppIndexService";
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return null;
    }
}
