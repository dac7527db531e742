/*
 * Shows product search results for a free-text query on the shared product list fragment. Page and
 * refresh requests are both ProductSearchRequests built from the current query and the filter the
 * base class supplies. The query is set through updateQuery and carried across instance state.
 * Tapping a product opens the child product detail screen with MainActivity's class name passed
 * along.
 */
package com.privalio.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuInflater;

import com.torrezo.flayr.ChildProductDetailActivity;
import com.torrezo.flayr.MainActivity;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.ProductEntity;
import com.privalio.fragment.base.ProductListFragment;
import com.privalio.reponse.ProductListResponse;
import com.privalio.request.OrderByMapper;
import com.privalio.request.ProductSearchFilter;
import com.privalio.request.ProductSearchRequest;

public class ProductQueryFragment extends ProductListFragment implements SearchFragment {
  private String query;

  /**
   * Declared to return the base type, so a caller must cast to reach updateQuery.
   */
  public static ProductListFragment newInstance(Context context, String query) {
    final Bundle args = new Bundle(1);
    args.putString(SearchFragment.KEY_QUERY, query);
    return (ProductListFragment) instantiate(context,
      ProductQueryFragment.class.getName(), args);
  }

  /**
   * pageSize is accepted but not passed to the search request.
   */
  @Override protected OrderByMapper createProductRequest(int nextPage,
    int pageSize, ProductSearchFilter filter,
    ResponseListener<ProductListResponse> responseListener,
    ErrorListener errorListener) {
    return new ProductSearchRequest(query, nextPage, filter,
      responseListener, errorListener);
  }

  @Override protected OrderByMapper createProductRequest(boolean refresh,
    ProductSearchFilter filter,
    ResponseListener<ProductListResponse> responseListener,
    ErrorListener errorListener) {
    // The refresh flag is not read; refresh sends the query and filter without a page number.
    return new ProductSearchRequest(query, filter, responseListener,
      errorListener);
  }

  @Override protected void openProductDetail(int position,
    ProductEntity product) {
    startActivity(ChildProductDetailActivity.createIntent(getActivity(),
      product, MainActivity.class.getName()));
  }

  @Override
  protected void onMenuItemClick(int itemId, Object itemData, int position) {
    super.onMenuItemClick(itemId, itemData, position);
  }

  /**
   * Only the saved state is read; on a first start the query stays null until updateQuery is called.
   */
  @Override protected void initFromBundle(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      query = savedInstanceState.getString(KEY_QUERY, null);
    }
  }

  @Override protected void onPrepareBottomSheetMenu(@NonNull Menu menu,
    @NonNull MenuInflater inflater, Object params) {
    super.onPrepareBottomSheetMenu(menu, inflater, params);
  }

  /**
   * When triggerSearch is false only the stored query changes; when true, a next-page load and
   * then a refresh are started, both built from the new query.
   */
  @Override public void updateQuery(String query, boolean triggerSearch) {
    this.query = query;
    if (triggerSearch) {
      onLoadNextPage();
      refresh();
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Written after the base state under the same key initFromBundle reads back.
    outState.putString(KEY_QUERY, query);
  }
}
