/*
 * Fetches one product's details by group and id, optionally tagged with a referral user. It
 * answers true to shouldCache.
 */
package com.privalio.request;

import android.text.TextUtils;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.ProductDetailResponse;

public class ProductDetailRequest extends BaseRequest<ProductDetailResponse> {

    public ProductDetailRequest(String productGroup, int productId,
            ResponseListener<ProductDetailResponse> listener, ErrorListener errorListener) {
        this(productGroup, productId, null, listener, errorListener);
    }

    public ProductDetailRequest(String productGroup, int productId, String idReferralUser,
            ResponseListener<ProductDetailResponse> listener, ErrorListener errorListener) {
        // The referral query is added only when the id is non-empty, so null and "" both leave it
        // out. Group shoe, id 12 and referral 9 give /product/shoe/12?referral_user_id=9. The
        // group is inserted as given.
        super(0, "/product" + "/" + productGroup + "/" + productId
                + (!TextUtils.isEmpty(idReferralUser) ? ("?referral_user_id=" + idReferralUser) : ""),
                ProductDetailResponse.class, listener, errorListener);
    }

    @Override
    protected boolean shouldCache() {
        return true;
    }
}
