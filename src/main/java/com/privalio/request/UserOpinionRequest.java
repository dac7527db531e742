package com.privalio.request;

import java.util.Locale;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.UserReactionsResponse;

public class UserOpinionRequest extends BaseRequest<UserReactionsResponse> {
    public UserOpinionRequest(int collectionId, int productId, String productType,
            ResponseListener<UserReactionsResponse> listener, ErrorListener errorListener) {
        // productId is an int but formatted with %2$s, which still prints its decimal digits. The
        // root locale keeps %d in ASCII digits whatever the device's language.
        super(0, String.format(Locale.ROOT, "/product/user-opinion?collection_id=%1$d&product_id=%2$s"
                + "&product_type=%3$s", collectionId, productId, productType), UserReactionsResponse.class,
                listener, errorListener);
        setDeliverCache(false);
    }

}
