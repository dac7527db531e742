/*
 * Shows liked products as a product list that cannot be filtered. Both request factories build a
 * LikedProductsRequest. A product leaves the adapter right away when its dislike menu item is
 * chosen. It also leaves when the detail screen, opened with request code 9801, returns result 4
 * with the product in its extras. initFromBundle does nothing, so the fragment keeps no state of
 * its own beyond what the base class holds.
 */
package com.privalio.fragment.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.torrezo.flayr.ChildProductDetailActivity;
import com.torrezo.flayr.MainActivity;
import com.torrezo.flayr.R;
import com.privalio.adapter.ProductsRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.ProductEntity;
import com.privalio.fragment.base.ProductListFragment;
import com.privalio.reponse.ProductListResponse;
import com.privalio.request.LikedProductsRequest;
import com.privalio.request.OrderByMapper;
import com.privalio.request.ProductSearchFilter;
import com.privalio.util.AppLog;

/**
 * Fragment displaying liked products.
 */

public class LikedProductsFragment extends ProductListFragment {

    public static LikedProductsFragment newInstance(Context context) {
        return instantiateFragment(context, LikedProductsFragment.class);
    }

    @Override
    protected OrderByMapper createProductRequest(int pageNumber, int pageSize, ProductSearchFilter filter, ResponseListener<ProductListResponse> onResponse, ErrorListener onError) {
        // The pageSize argument is not passed on; the request is built from the page number, the
        // filter and the listeners only.
        return new LikedProductsRequest(pageNumber, filter, onResponse, onError);
    }

    @Override
    protected OrderByMapper createProductRequest(boolean perPage, ProductSearchFilter filter, ResponseListener<ProductListResponse> onResponse, ErrorListener onError) {
        // The perPage flag is not passed on; this request carries only the filter and the
        // listeners.
        return new LikedProductsRequest(filter, onResponse, onError);
    }

    @Override
    protected void openProductDetail(int position, ProductEntity product) {
        // Request code 9801 is matched in onActivityResult to drop a product that was disliked on
        // the detail screen.
        startActivityForResult(ChildProductDetailActivity.createIntent(getActivity(), product, MainActivity.class.getName()), 9801);
    }

    @Override
    protected void onMenuItemClick(int position, Object model, int menuItemId) {
        final ProductEntity product = (ProductEntity) model;
        AppLog.debug("MIK_TAG", "clik on menuItemId = " + menuItemId);
        switch (menuItemId) {
            // The row is removed locally before super.onMenuItemClick also receives the same id,
            // so the list shrinks without waiting for a reload.
            case R.id.dislike:
                ((ProductsRecyclerViewAdapter) getAdapter()).removeItem(product);
                break;
        }

        super.onMenuItemClick(position, model, menuItemId);
    }

    @Override
    protected void initFromBundle(Bundle savedInstanceState) {
    }

    @Override
    protected void onPrepareBottomSheetMenu(@NonNull Menu menu, @NonNull MenuInflater inflater, Object model) {
        super.onPrepareBottomSheetMenu(menu, inflater, model);
    }

    @Override
    protected boolean isFilterable() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9801 && resultCode == 4) {
            // The product is a new instance rebuilt from the intent extras, not the object the
            // adapter holds. A missing extra yields null, which is skipped below.
            ProductEntity product = data.getParcelableExtra("product");
            if (product != null) {
                ((ProductsRecyclerViewAdapter) getAdapter()).removeItem(product);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the empty-state message shown when the user has no liked products.
        setEmptyTextRes(R.string.empty_state_my_likes);
        setInitialSearch(null);
    }
}
