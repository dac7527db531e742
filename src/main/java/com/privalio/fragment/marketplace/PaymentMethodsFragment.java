/*
 * Shows marketplace payment methods in a paged linear list and supplies the base list fragment's
 * adapter and request factories. Refresh and page loads both build a PaymentMethodListRequest;
 * only the page load carries a page number. The empty-view button, the floating action button and
 * the sort-by button all call the same editor method with null. After the view is created, the
 * empty state gets payment-specific text and an image.
 */
package com.privalio.fragment.marketplace;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.OnClick;

import com.torrezo.flayr.R;
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.adapter.PaymentMethodRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.MarketplacePaymentMethodEntity;
import com.privalio.fragment.base.LinearLayoutListFragment;
import com.privalio.reponse.MarketplacePaymentMethodListResponse;
import com.privalio.request.BaseRequest;
import com.privalio.request.PaymentMethodListRequest;

/**
 * Lists the marketplace payment methods.
 */

public class PaymentMethodsFragment extends LinearLayoutListFragment {
    @NonNull
    @Override
    protected HeaderRecyclerViewAdapter createAdapter() {
        return createPaymentMethodsAdapter();
    }

    @NonNull
    protected PaymentMethodRecyclerViewAdapter createPaymentMethodsAdapter() {
        // Item events from the adapter go to a PaymentMethodsItemListener that holds this
        // fragment.
        return new PaymentMethodRecyclerViewAdapter(this.getActivity(), new PaymentMethodsItemListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = super.onCreateView(inflater, container, savedInstanceState);

        return root;
    }

    @Override
    protected void onEmptyViewButtonClick(Button emptyViewButton) {
        super.onEmptyViewButtonClick(emptyViewButton);

        // The base empty-button handling runs first; null is passed because an empty list has no
        // method to hand over.
        this.openEditor((MarketplacePaymentMethodEntity) null);
    }

    @Override
    protected void onFabButtonClick(FloatingActionButton fabButton) {
        this.openEditor((MarketplacePaymentMethodEntity) null);
    }

    private void openEditor(MarketplacePaymentMethodEntity method) {

    }

    /**
     * The silent flag is part of the base signature but is not given to PaymentMethodListRequest.
     */
    protected PaymentMethodListRequest newRequest(boolean silent, ResponseListener<MarketplacePaymentMethodListResponse> responseListener, ErrorListener errorListener) {
        return new PaymentMethodListRequest(responseListener, errorListener);
    }

    /**
     * Only nextPage reaches the request, so pageSize does not affect what is asked for here.
     */
    protected PaymentMethodListRequest newPagedRequest(int nextPage, int pageSize, ResponseListener<MarketplacePaymentMethodListResponse> responseListener, ErrorListener errorListener) {
        return new PaymentMethodListRequest(nextPage, responseListener, errorListener);
    }

    @Override
    protected void initFromBundle(Bundle arguments) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set after super.onViewCreated, once the base view setup has run.
        this.setEmptyTextRes(R.string.empty_state_payment);
        this.setEmptyImageRes(R.drawable.empty_payment);
    }

    @Override
    protected BaseRequest createRefreshRequest(boolean silent, ResponseListener responseListener, ErrorListener errorListener) {
        // The base class passes a raw ResponseListener; it is handed unchecked to the factory,
        // which types it for MarketplacePaymentMethodListResponse.
        return this.newRequest(silent, responseListener, errorListener);
    }

    @Override
    protected BaseRequest createPageRequest(int nextPage, int pageSize, ResponseListener responseListener, ErrorListener errorListener) {
        return this.newPagedRequest(nextPage, pageSize, responseListener, errorListener);
    }

    /**
     * PaymentMethodsFragment_ViewBinding wires this to the sortByButton view, so that button also
     * opens the editor with null.
     */
    @OnClick(R.id.sortByButton)
    public void onFabClick(View fab) {
        this.openEditor((MarketplacePaymentMethodEntity) null);
    }
}
