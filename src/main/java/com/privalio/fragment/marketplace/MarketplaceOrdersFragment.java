/*
 * Lists the user's marketplace orders in a paged RecyclerView built on LinearLayoutListFragment.
 * The overridden hooks supply the layout, the adapter and the requests, and both request hooks
 * build a MetaOrdersRequest. The adapter sends taps to OrdersItemListener, which opens the order
 * details.
 */
package com.privalio.fragment.marketplace;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torrezo.flayr.R;
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.adapter.MarketplaceOrdersRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.fragment.base.LinearLayoutListFragment;
import com.privalio.request.BaseRequest;
import com.privalio.request.MetaOrdersRequest;

public class MarketplaceOrdersFragment extends LinearLayoutListFragment {

    /**
     * Fragment.instantiate sets args as the fragment's arguments and builds it by class name, the
     * same way the framework recreates it.
     */
    public static MarketplaceOrdersFragment newInstance(Context context, Bundle args) {
        return (MarketplaceOrdersFragment) Fragment.instantiate(context,
                MarketplaceOrdersFragment.class.getName(), args);
    }

    @Override
    protected void initFromBundle(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.recyclerview_layout;
    }

    @Override
    protected BaseRequest createPageRequest(int page, int count, ResponseListener listener,
                                        ErrorListener errorListener) {
        // Only the page index is passed on; count is not used here.
        return new MetaOrdersRequest(page, listener, errorListener);
    }

    @Override
    protected BaseRequest createRefreshRequest(boolean forceRefresh, ResponseListener listener,
                                        ErrorListener errorListener) {
        // forceRefresh is not passed on, so every refresh builds the same request, with no page
        // argument.
        return new MetaOrdersRequest(listener, errorListener);
    }

    @NonNull
    protected MarketplaceOrdersRecyclerViewAdapter createOrdersAdapter() {
        return new MarketplaceOrdersRecyclerViewAdapter(getActivity(), new OrdersItemListener(this));
    }

    @Override
    @NonNull
    protected HeaderRecyclerViewAdapter createAdapter() {
        return createOrdersAdapter();
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        setEmptyTextRes(R.string.empty_state_orders);
        setEmptyImageRes(R.drawable.empty_orders);
        // Padding is cleared after super.onViewCreated so it replaces any padding set by the
        // layout or the base class.
        getRecyclerView().setPadding(0, 0, 0, 0);
    }
}
