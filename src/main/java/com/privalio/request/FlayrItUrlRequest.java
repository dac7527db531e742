package com.privalio.request;

import android.net.Uri;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.FlayrItResponse;

/**
 * Reads a shared product page address: the server returns the product's name, price, pictures and
 * the user's collections to file it in.
 */
public class FlayrItUrlRequest extends BaseRequest<FlayrItResponse> {

    public FlayrItUrlRequest(String url, ResponseListener<FlayrItResponse> listener, ErrorListener errorListener) {
        super(0, "/flayr-it/parse?url=" + Uri.encode(url), FlayrItResponse.class, listener, errorListener);
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }
}
