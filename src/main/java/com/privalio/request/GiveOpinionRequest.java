package com.privalio.request;

import com.privalio.adapter.OpinionGiveProductListRecyclerViewAdapter.Opinion;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the current user's like or dislike for products of a collection they were asked about.
 * Never cached.
 */
public class GiveOpinionRequest extends BaseRequest<BaseResponse> {

    /**
     * The map is keyed by the adapter's product key ("seller id-product id").
     */
    public GiveOpinionRequest(int collectionId, Map<String, Opinion> opinions,
            ResponseListener<BaseResponse> listener, ErrorListener errorListener) {
        super(1, "/collection/give-opinion", BaseResponse.class, listener, errorListener,
                opinionParams(collectionId, opinions));
        setDeliverCache(false);
    }

    /**
     * NONE is not sent. Example: key "12-7" liked gives opinions[12-7]=like.
     */
    private static Map<String, String> opinionParams(int collectionId, Map<String, Opinion> opinions) {
        Map<String, String> params = new HashMap<>();
        params.put("id", Integer.toString(collectionId));
        for (Map.Entry<String, Opinion> entry : opinions.entrySet()) {
            if (entry.getValue() != Opinion.NONE) {
                params.put("opinions[" + entry.getKey() + "]", entry.getValue() == Opinion.LIKE ? "like" : "dislike");
            }
        }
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
