package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.HashMap;

/**
 * Saves a product found on another site as a flay of the user, optionally into a collection.
 */
public class FlayrItSaveRequest extends BaseRequest<BaseResponse> {

    /**
     * Takes a caller-built map: "user_id", "name", "image_url", "product_url", and "price" in cents
     * with "currency".
     */
    public FlayrItSaveRequest(ResponseListener<BaseResponse> listener, ErrorListener errorListener,
            HashMap<String, String> params) {
        super(1, "/flayr-it/save", BaseResponse.class, listener, errorListener, params);
    }

    /**
     * The price is given in units and sent in whole cents, e.g. 12.5 becomes "1250". A collection id
     * of zero or less adds the product to no collection.
     */
    public FlayrItSaveRequest(String userId, String name, String imageUrl, String productUrl, double price,
            String currency, int collectionId, String comment, ResponseListener<BaseResponse> listener,
            ErrorListener errorListener) {
        this(listener, errorListener, saveParams(userId, name, imageUrl, productUrl, price, currency,
                collectionId, comment));
    }

    private static HashMap<String, String> saveParams(String userId, String name, String imageUrl,
            String productUrl, double price, String currency, int collectionId, String comment) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("name", name);
        params.put("image_url", imageUrl);
        params.put("product_url", productUrl);
        params.put("price", Integer.toString((int) Math.round(price * 100)));
        params.put("currency", currency);
        if (collectionId > 0) {
            params.put("collection_id", Integer.toString(collectionId));
        }
        params.put("comment", comment);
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
