/*
 * Pages products into a staggered grid and keeps the search that filters them. Subclasses build
 * page and refresh requests from the current search. Each first-page response can set the current
 * and initial search, show the filter button once a filterable list reports more than six
 * unfiltered results, and update an open filter dialog. The dialog reports back through
 * onSearchResult, which swaps the sort icon, stores the search and refreshes; a reset drops both
 * searches and reloads unfiltered. Long presses open a bottom sheet whose like, share and flay
 * actions the static helpers handle.
 */
package com.privalio.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;

import com.torrezo.flayr.ChildProductDetailActivity;
import com.torrezo.flayr.MainActivity;
import com.torrezo.flayr.R;
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.adapter.ProductsRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.core.ProductActions;
import com.privalio.entity.ProductEntity;
import com.privalio.entity.ProductSearchEntity;
import com.privalio.reponse.ProductListResponse;
import com.privalio.request.BaseRequest;
import com.privalio.request.OrderByMapper;
import com.privalio.request.ProductSearchFilter;
import com.privalio.util.AppLog;
import com.privalio.util.ShareUtils;

public abstract class ProductListFragment extends StaggeredGridListFragment implements ProductSearchCallback {

    /**
     * Source of the filter for each request; while it is null, requests get no filter object.
     */
    private ProductSearchEntity currentSearch;
    /**
     * Taken from the first page-zero response while it is null; onSearchCompleted clears it again.
     */
    private ProductSearchEntity initialSearch;
    /**
     * The open filter dialog, kept so later first-page responses can push the new search into it;
     * onSearchCleared drops it.
     */
    private FilterFragment filterFragment;

    private int filterMode;

    /**
     * Set to true once a first page qualifies and never reset here; it decides whether the filter
     * button is shown.
     */
    private boolean reachedEnd = false;

    /**
     * Wraps a new filter around the current search on each call, or returns null when no search is
     * set.
     */
    private ProductSearchFilter createRequest() {
        return currentSearch == null ? null : new ProductSearchFilter(currentSearch);
    }

    public static void inflateProductMenu(@NonNull Menu menu,
                                          @NonNull MenuInflater menuInflater,
                                          ProductEntity productEntity) {

        menuInflater.inflate(R.menu.menu_product_bottom_sheet, menu);
        // Both like and dislike are inflated, then the one that does not apply is removed, so a
        // liked product keeps only dislike.
        menu.removeItem(productEntity.isLiked() ? R.id.like : R.id.dislike);
    }

    public static void handleMenuItem(BaseFragment fragment, ProductEntity product, int menuItemId, int position) {

        AppLog.debug("MIK_TAG", "clik on menuItemId = " + menuItemId);
        switch (menuItemId) {
            // Like and dislike share one toggle action because the menu only ever shows the one
            // that applies.
            case R.id.like:
            case R.id.dislike:
                ProductActions.toggleLikeFromFragment(fragment, product, null, position);
                break;
            case R.id.share:
                Activity activity = fragment.getActivity();
                // The share text embeds the product URL; the picture URL is passed only when the
                // product has a picture.
                String message = fragment.getString(R.string.product_msg_on_twitter, ProductEntity.buildUrl(product));
                ShareUtils.share(activity, null, message,
                        product.getPicture() != null ? product.getPicture().getEncodedUrl() : null);
                break;
            case R.id.flayr:
                ProductActions.flayProductFromFragment(fragment, product, new CollectionAddListener(fragment), position);
                break;
        }
    }

    /**
     * Keeps the sort icon and the empty state text in step with whether filters are active.
     */
    private void updateSortIcon(boolean filtered) {
        setFabImageRes(filtered ? R.drawable.ic_action_sort_by_sorted : R.drawable.ic_action_sort_by);
        updateEmptyState(filtered);
    }

    @Override
    public void onSearchCleared() {
        filterFragment = null;
    }

    /**
     * The search the first load starts from; null loads unfiltered.
     */
    protected void setInitialSearch(ProductSearchEntity search) {
        initialSearch = search;
    }

    @Override
    public void onSearchCompleted() {
        // Dropping both searches makes the next request unfiltered before the plain icon is
        // restored and the list reloads.
        currentSearch = null;
        initialSearch = null;
        updateSortIcon(false);
        refresh();
    }

    /**
     * The default -1 is the position passed to menu actions unless a subclass maps the product to
     * its list position.
     */
    protected int getEntityPosition(ProductEntity productEntity) {
        return -1;
    }

    protected final OrderByMapper newProductRequest(int count, int offset, ResponseListener<ProductListResponse> listener, ErrorListener errorListener) {
        // The filter is built from the current search at call time, so a changed search applies to
        // the next request.
        return createProductRequest(count, offset, createRequest(), listener, errorListener);
    }

    protected abstract OrderByMapper createProductRequest(int count, int offset, ProductSearchFilter filter, ResponseListener<ProductListResponse> listener, ErrorListener errorListener);

    protected final OrderByMapper newProductRequest(boolean ignoreCache, ResponseListener<ProductListResponse> listener, ErrorListener errorListener) {
        return createProductRequest(ignoreCache, createRequest(), listener, errorListener);
    }

    protected abstract OrderByMapper createProductRequest(boolean ignoreCache,
                                                          ProductSearchFilter filter,
                                                          ResponseListener<ProductListResponse> listener,
                                                          ErrorListener errorListener);

    protected void openProductDetail(int position, ProductEntity object) {
        Context context = getActivity();
        Intent productDetailIntent = ChildProductDetailActivity.createIntent(context, object, MainActivity.class.getName());
        startActivity(productDetailIntent);
    }

    @Override
    protected void onMenuItemClick(int position, Object model, int menuItemId) {
        ProductEntity product = (ProductEntity) model;
        handleMenuItem(this, product, menuItemId, getEntityPosition(product));
    }

    @Override
    protected void onPrepareBottomSheetMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater, Object data) {
        inflateProductMenu(menu, menuInflater, (ProductEntity) data);
    }

    @Override
    public void onSearchResult(ProductSearchEntity productSearchEntity) {
        // Results that arrive while the fragment is not visible are dropped, and the current
        // search stays unchanged.
        if (isVisible()) {
            updateSortIcon(productSearchEntity.hasFilters());
            currentSearch = productSearchEntity;
            refresh();
        }
    }

    protected void handleProductResponse(final ProductListResponse response, boolean pullToRefresh, boolean append) {
        // The search bookkeeping runs only for the first page (offset 0); later pages go straight
        // to the base handler.
        if (response != null && response.getOffset() == 0) {
            if (initialSearch == null) {
                initialSearch = response.getSearch();
            }
            // Example: a filterable list whose first page reports an unfiltered search and a total
            // of 7 sets netEnd, while a total of 6 or any filtered search does not.
            boolean netEnd = isFilterable() && (response.getSearch() != null && !response.getSearch().hasFilters()) && response.getTotal() > 6;
            // Once set, reachedEnd stays true, so the filter button stays visible on later first
            // pages even if they would not qualify.
            if (!reachedEnd && netEnd) {
                reachedEnd = true;
            }
            setFabVisible(reachedEnd);
            // The response's search replaces the local one, so later page requests use what the
            // response reported.
            currentSearch = response.getSearch();
            // Only a dialog that is visible gets the new search.
            if (filterFragment != null && filterFragment.isVisible()) {
                filterFragment.setSearchEntity(currentSearch);
            }
        }

        super.handleResponse(response, pullToRefresh, append);
    }

    @Override
    protected void handleResponse(com.privalio.reponse.PagedResponse response, boolean pullToRefresh, boolean append) {
        // Every response here is treated as a product list; the cast fails for any other type.
        handleProductResponse((ProductListResponse) response, pullToRefresh, append);
    }

    @Override
    protected BaseRequest createPageRequest(int offset, int count, ResponseListener listener, ErrorListener errorListener) {
        return newProductRequest(offset, count, listener, errorListener);
    }

    @Override
    protected BaseRequest createRefreshRequest(boolean ignoreCache, ResponseListener listener, ErrorListener errorListener) {
        return newProductRequest(ignoreCache, listener, errorListener);
    }

    protected void showFilterDialog(ProductSearchEntity productSearchEntity) {
        // A null search opens nothing. Any fragment already tagged "dialog" is removed in the same
        // transaction, and the transaction goes on the back stack, so back closes the new dialog.
        if (productSearchEntity != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Fragment prev = getFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                transaction.remove(prev);
            }
            transaction.addToBackStack(null);

            filterFragment = FilterFragment.newInstance(getContext(), productSearchEntity, getSortArrayRes(), filterMode);
            // The fragment itself receives the dialog's callbacks, such as onSearchResult and
            // onSearchCleared.
            filterFragment.setListener(this);
            filterFragment.show(transaction, "dialog");
            trackScreen(getString(R.string.screen_name_filter_refine));
        }
    }

    protected boolean isFilterable() {
        return true;
    }

    protected int getSortArrayRes() {
        return R.array.sort_products_by_profile;
    }

    protected void updateEmptyState(boolean reachedEnd) {
        // Callers pass whether filters are active: a filterable list with filters offers a reset,
        // anything else offers a retry.
        if (isFilterable() && reachedEnd) {
            setEmptyTextRes(R.string.empty_state_search_filtered);
            setEmptyButtonTextRes(R.string.reset);
        } else {
            setEmptyTextRes(R.string.empty_state_text);
            setEmptyButtonTextRes(R.string.retry_up);
        }
    }

    @NonNull
    protected ProductsRecyclerViewAdapter createProductsAdapter() {
        return new ProductsRecyclerViewAdapter(getActivity(), new ProductItemListener(this));
    }

    @NonNull
    @Override
    protected HeaderRecyclerViewAdapter createAdapter() {
        return createProductsAdapter();
    }

    @Override
    protected void onEmptyViewButtonClick(Button btn) {
        // After the base handling the button always clears the search and reloads, whether it is
        // labelled reset or retry.
        super.onEmptyViewButtonClick(btn);
        onSearchCompleted();
    }

    @Override
    protected void onFabButtonClick(FloatingActionButton fab) {
        // Before any first page has stored a search, currentSearch is null and no dialog opens.
        showFilterDialog(currentSearch);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts with the plain empty text and retry label until a filtered search changes them.
        setEmptyImageRes(R.drawable.empty_flayr);
        updateEmptyState(false);
    }

}
