/*
 * Sends a tracking POST to /tracking/see_offer with the current user id and the product's id, type
 * and boutique id, with cached delivery off.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.core.FlayrUser;
import com.privalio.entity.ProductEntity;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class SeeOfferTrackingRequest extends BaseRequest<BaseResponse> {

    /**
     * Form with no listeners; the base class skips listener calls when they are null.
     */
    public SeeOfferTrackingRequest(ProductEntity productEntity) {
        this(productEntity, null, null);
    }

    public SeeOfferTrackingRequest(ProductEntity productEntity,
            ResponseListener<BaseResponse> ResponseListener,
            ErrorListener errorListener) {
        super(Request.Method.POST,
                "/tracking/see_offer",
                BaseResponse.class,
                ResponseListener,
                errorListener,
                buildTrackingParams(productEntity));
        setDeliverCache(false);
    }

    /**
     * Reads the user from the user singleton, so a current user must be set before this runs. A
     * product with no boutique sends boutique_id "0", while product 12 in boutique 4 sends
     * product_id=12 and boutique_id=4.
     */
    private static Map<String, String> buildTrackingParams(ProductEntity productEntity) {
        HashMap<String, String> trackingParams = new HashMap<String, String>();
        trackingParams.put("user_id", Integer.toString(FlayrUser.getInstance().getUser().getId()));
        trackingParams.put("product_id", Integer.toString(productEntity.getId()));
        trackingParams.put("product_type", productEntity.getType());
        String boutiqueId
                = productEntity.getBoutique() != null ? Integer.toString(productEntity.getBoutique().getId()) : "0";
        trackingParams.put("boutique_id", boutiqueId);
        return trackingParams;
    }
}
