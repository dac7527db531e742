package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.CategoriesListResponse;

/**
 * Lists the sub-categories of the given categories, 30 per page.
 */
public class CategoriesRequest extends BaseRequest<CategoriesListResponse> {

    public CategoriesRequest(int offset, int[] parentIds, ResponseListener<CategoriesListResponse> listener,
            ErrorListener errorListener) {
        super(0, buildUrl(offset, parentIds), CategoriesListResponse.class, listener, errorListener);
    }

    /**
     * Each parent is sent as "parent_id[]". Example: offset 0 and {5} give
     * "/categories?offset=0&limit=30&parent_id[]=5".
     */
    private static String buildUrl(int offset, int[] parentIds) {
        StringBuilder url = new StringBuilder("/categories?offset=").append(offset).append("&limit=30");
        for (int parentId : parentIds) {
            url.append("&parent_id[]=").append(parentId);
        }
        return url.toString();
    }
}
