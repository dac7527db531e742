package com.privalio.request.authentication;

import com.android.volley.Response;
import com.privalio.core.ApiConfig;
import com.privalio.core.OAuth;
import com.privalio.entity.OAuthDataEntity;
import com.privalio.reponse.BaseResponse;
import com.privalio.request.GsonRequest;
import com.torrezo.flayr.FlayrApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Trades the stored refresh token for new tokens. It is queued directly (not through BaseRequest)
 * and stores the new tokens before its listener runs, so the parked requests retry with them.
 */
public class RefreshTokenRequest extends GsonRequest<BaseResponse> {

    @SuppressWarnings("unchecked")
    public RefreshTokenRequest(Response.Listener listener, Response.ErrorListener errorListener) {
        // No refresh callback: a failed refresh must not start another one.
        super(Method.POST, ApiConfig.buildUrl("/oauth/v2/token"), BaseResponse.class, listener, errorListener, null);
        setShouldCache(false);
        setParams(refreshParams());
    }

    private static Map<String, String> refreshParams() {
        Map<String, String> params = new HashMap<>(2);
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", OAuth.getInstance().getRefreshToken());
        return params;
    }

    /**
     * The reply carries the token fields next to the status fields, so the same JSON is read again
     * as OAuthDataEntity.
     */
    @Override
    protected void deliverResponse(BaseResponse response) {
        if (response != null && response.isSuccess()) {
            OAuth.getInstance().save(gson.fromJson(jsonResponse.toString(), OAuthDataEntity.class),
                    FlayrApplication.getAppContext());
        }
        super.deliverResponse(response);
    }
}
