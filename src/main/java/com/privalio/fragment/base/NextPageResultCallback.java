/*
 * Appends a further page of results to the list when the fragment is still attached, advancing the
 * loaded-item count and total and inserting only the new rows.
 */
package com.privalio.fragment.base;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.PagedResponse;

class NextPageResultCallback implements ResponseListener<PagedResponse> {

    final BaseRecyclerViewListFragment fragment;

    NextPageResultCallback(BaseRecyclerViewListFragment f) {
        fragment = f;
    }

    @Override
    public void onResponse(PagedResponse response, boolean fromCache) {
        if (fragment.isAdded()) {
            // pageIndex counts items loaded so far, so its old value is where new rows start; 20
            // loaded plus 10 new inserts at 20 for 10 rows and leaves pageIndex at 30.
            int startOfNewData = fragment.pageIndex;
            fragment.pageIndex = fragment.pageIndex + response.getItemArray().length;
            fragment.totalPages = response.getTotal();
            fragment.handleResponse(response, false, fromCache);
            fragment.adapter.addItemArray((Object[]) response.getItemArray());
            // A range insert keeps existing rows and their scroll position instead of rebinding
            // the whole list.
            fragment.adapter.notifyItemRangeInserted(startOfNewData, response.getItemArray().length);
            fragment.setLoading(false);
        }
    }
}
