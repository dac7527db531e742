/*
 * Likes or unlikes a product by posting its id and type to one of two endpoints, with caching
 * turned off.
 */
package com.privalio.request;

import com.android.volley.Request.Method;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.LikesResponse;

import java.util.HashMap;
import java.util.Map;

public class ProductLikeRequest extends BaseRequest<LikesResponse> {

    public ProductLikeRequest(boolean like, int productId, String productType, int userId, final ResponseListener<LikesResponse> listener, final ErrorListener errorListener) {
        // The path ends in like? or unlike? with no query pairs after it; the data travels in the
        // form parameters.
        super(Method.POST,
                new StringBuilder().append("/product/").append(like ? "like?" : "unlike?").toString(),

                LikesResponse.class,
                listener,
                errorListener,
                buildLikeParams(like, productId, productType, userId));

        setDeliverCache(false);
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    /**
     * user_id is sent only when above zero. The capacity is 3 for a like and 2 otherwise; it only
     * sizes the map and does not limit how many entries it holds.
     */
    protected static Map<String, String> buildLikeParams(boolean isLike, int productId, String productType, int userId) {
        HashMap<String, String> params = new HashMap<>(isLike ? 3 : 2);

        params.put("product_id", String.valueOf(productId));
        params.put("product_type", productType);

        if (userId > 0) {
            params.put("user_id", String.valueOf(userId));
        }

        return params;
    }

}
