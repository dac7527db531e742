package com.privalio.request;

import android.content.ContentValues;
import android.content.res.Resources;
import android.net.Uri;

import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.ProductListResponse;

import java.util.Arrays;

/**
 * Base of the product list requests: appends the search filter to the URL's query, and maps the
 * sort labels shown in the filter screen to the server's sort_by keys.
 */
public class OrderByMapper extends BaseRequest<ProductListResponse> {

    /**
     * Sort keys in the order of the labels in the sort_products_by_* arrays.
     */
    private static final String[] ORDER_BY_KEYS = {"newest", "ascending_price", "descending_price"};

    /**
     * A null filter leaves the URL unchanged. Example: "/products?user_id=3&offset=0&limit=30" with a
     * sort by newest gives "/products?user_id=3&offset=0&limit=30&sort_by=newest".
     */
    public OrderByMapper(int method, String url, ProductSearchFilter filter,
            ResponseListener<ProductListResponse> listener, ErrorListener errorListener) {
        super(method, appendFilter(url, filter), ProductListResponse.class, listener, errorListener);
    }

    private static String appendFilter(String url, ProductSearchFilter filter) {
        StringBuilder builder = new StringBuilder(url);
        if (filter != null) {
            for (ContentValues param : filter.getParams()) {
                builder.append(builder.indexOf("?") < 0 ? '?' : '&')
                        .append(param.getAsString("key"))
                        .append('=')
                        .append(Uri.encode(param.getAsString("value")));
            }
        }
        return builder.toString();
    }

    /**
     * Returns the sort key for a label of the sort arrays, or "" for any other text, which leaves
     * the server's default order.
     */
    public static String toOrderBy(Resources resources, String label) {
        int index = Arrays.asList(resources.getStringArray(R.array.sort_products_by_profile)).indexOf(label);
        if (index < 0) {
            index = Arrays.asList(resources.getStringArray(R.array.sort_products_by_boutique)).indexOf(label);
        }
        return index >= 0 && index < ORDER_BY_KEYS.length ? ORDER_BY_KEYS[index] : "";
    }
}
