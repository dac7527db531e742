/*
 * POSTs a single id param to /boutique/whitelist-vote, with caching and cached delivery both off.
 */
package com.privalio.request;

import com.android.volley.Request.Method;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.HashMap;

public class WhitelistVoteRequest extends BaseRequest<BaseResponse> {

    public WhitelistVoteRequest(int id, ResponseListener<BaseResponse> ResponseListener,
            ErrorListener errorListener) {
        super(Method.POST,
                "/boutique/whitelist-vote",
                BaseResponse.class,
                ResponseListener,
                errorListener,
                buildWhitelistParams(id));
    }

    /**
     * For id 42 the map holds id=42, which is sent in the params map rather than in the URL.
     */
    private static HashMap<String, String> buildWhitelistParams(int id) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", Integer.toString(id));
        return params;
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
