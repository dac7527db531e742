/*
 * Fetches details for one beacon by its three identifiers with a GET to beacon/details, with
 * cached delivery turned off.
 */
package com.privalio.request;

import android.net.Uri;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BeaconDetailsResponse;

import org.altbeacon.beacon.Beacon;

public class BeaconDetailsRequest extends BaseRequest<BeaconDetailsResponse> {

    /**
     * Reads the first identifier as text and the second and third as ints from the altbeacon
     * Beacon.
     */
    public BeaconDetailsRequest(Beacon beacon,
            ResponseListener<BeaconDetailsResponse> responseListener,
            ErrorListener errorListener) {
        this(beacon.getId1().toString(), beacon.getId2().toInt(), beacon.getId3().toInt(),
                responseListener, errorListener);
    }

    public BeaconDetailsRequest(String uuid, int major, int minor,
            ResponseListener<BeaconDetailsResponse> responseListener,
            ErrorListener errorListener) {
        super(Request.Method.GET,
                buildDetailsUrl(uuid, major, minor),
                BeaconDetailsResponse.class,
                responseListener,
                errorListener);
        // Still applies after the base constructor has built the request, because cached delivery
        // is decided only at send time.
        setDeliverCache(false);
    }

    /**
     * Uri.Builder encodes the values: uuid "abc", major 1 and minor 2 give
     * beacon/details?uuid=abc&major=1&minor=2, a relative path that enqueue passes to
     * ApiConfig.buildUrl.
     */
    private static String buildDetailsUrl(String uuid, int major, int minor) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendEncodedPath("beacon/details");
        builder.appendQueryParameter("uuid", uuid);
        builder.appendQueryParameter("major", Integer.toString(major));
        builder.appendQueryParameter("minor", Integer.toString(minor));
        return builder.build().toString();
    }

}
