/*
 * Fetches the user's ambassador status, parsed directly into AmbassadorStatusEntity. No cache hook
 * is overridden, so the base class defaults apply.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.AmbassadorStatusEntity;

public class AmbassadorStatusRequest extends BaseRequest<AmbassadorStatusEntity> {
    public AmbassadorStatusRequest(ResponseListener<AmbassadorStatusEntity> listener, ErrorListener errorListener) {
        super(0, "/user/ambassador-status", AmbassadorStatusEntity.class, listener, errorListener);
    }

}
