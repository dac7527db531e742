/*
 * Typed request for an instaflayr list detail response, with two ways to give the address: an HTTP
 * method plus URL, or a base URL plus suffix. Both are forwarded to TypedRequest together with the
 * response class.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.InstaflayrlistDetailResponse;

public class InstaflayrListDetailRequest extends
        TypedRequest<InstaflayrlistDetailResponse> {

    public InstaflayrListDetailRequest(int method, String url, ResponseListener<InstaflayrlistDetailResponse> listener, ErrorListener errorListener) {
        super(method, url, InstaflayrlistDetailResponse.class, listener, errorListener);

    }

    public InstaflayrListDetailRequest(String baseUrl, String suffixUrl, ResponseListener<InstaflayrlistDetailResponse> listener, ErrorListener errorListener) {
        super(baseUrl, suffixUrl, InstaflayrlistDetailResponse.class, listener, errorListener);
    }
}
