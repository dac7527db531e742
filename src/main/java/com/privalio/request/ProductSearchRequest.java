/*
 * Searches products, 30 per page, and passes the built URL, the caller's filter and the listeners
 * to the OrderByMapper constructor.
 */
package com.privalio.request;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request.Method;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.ProductListResponse;
import com.privalio.util.AppLog;

public class ProductSearchRequest extends OrderByMapper {

    public ProductSearchRequest(
            String searchString,
            ProductSearchFilter filter,
            ResponseListener<ProductListResponse> responseListener,
            ErrorListener errorListener) {
        // The first-page form uses offset 0 and turns cached delivery on, while the offset form
        // below turns it off.
        super(Method.GET, buildSearchUrl(searchString, 0), filter, responseListener, errorListener);
        setDeliverCache(true);
    }

    public ProductSearchRequest(
            String searchString,
            int offset,
            ProductSearchFilter filter,
            ResponseListener<ProductListResponse> responseListener,
            ErrorListener errorListener) {
        super(Method.GET, buildSearchUrl(searchString, offset), filter, responseListener, errorListener);
        setDeliverCache(false);
    }

    /**
     * "red shoes" at offset 30 gives /search/product?offset=30&limit=30&search_string=red%20shoes.
     * An offset of -1 sends only limit=30, and an empty or null search string becomes "*".
     */
    private static String buildSearchUrl(String searchString, int offset) {
        StringBuilder urlBuff = new StringBuilder(100);
        urlBuff
                .append("/search/product")
                .append('?');
        if (offset != -1) {
            urlBuff.append("offset=")
                   .append(offset)
                   .append("&limit=30");
        } else {
            urlBuff.append("limit=30");
        }
        if (TextUtils.isEmpty(searchString)) {
            searchString = "*";
        }
        urlBuff.append('&')
               .append("search_string=")
               .append(Uri.encode(searchString));
        String url = urlBuff.toString();
        AppLog.debug(ProductSearchRequest.class.getSimpleName(), url);
        urlBuff.setLength(0);
        return url;
    }
}
