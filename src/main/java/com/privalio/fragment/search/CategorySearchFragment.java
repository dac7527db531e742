/*
 * Lists product categories in a vertical list with spacing between rows. The refresh request is a
 * single ProductSectionRequest carrying the caller's listeners, while the page request this class
 * builds is null for every page. Taps are handled by CategoryItemListener.
 */
package com.privalio.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.privalio.adapter.CategoriesRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.fragment.base.LinearLayoutListFragment;
import com.privalio.fragment.base.SpacingItemDecoration;
import com.privalio.reponse.CategoriesListResponse;
import com.privalio.request.BaseRequest;
import com.privalio.request.ProductSectionRequest;

public class CategorySearchFragment extends LinearLayoutListFragment {

  public static CategorySearchFragment newInstance(Context context) {
    // An empty bundle is enough, as the fragment reads no arguments.
    final Bundle args = new Bundle(0);
    return (CategorySearchFragment) Fragment.instantiate(context,
      CategorySearchFragment.class.getName(), args);
  }

  @Override protected void initFromBundle(Bundle savedInstanceState) {
    //nothing to do
  }

  /**
   * Returns no request, whatever page, sort tag or listeners are given.
   */
  protected ProductSectionRequest buildPagedRequest(int nextPage,
    int sortTag, ResponseListener<CategoriesListResponse> responseListener,
    ErrorListener errorListener) {
    return null;
  }

  /**
   * The refresh flag is not read, so first load and refresh build the same request.
   */
  protected ProductSectionRequest buildRequest(boolean refresh,
    ResponseListener<CategoriesListResponse> responseListener,
    ErrorListener errorListener) {
    return new ProductSectionRequest(responseListener, errorListener);
  }

  @Override protected BaseRequest createPageRequest(int nextPage, int sortTag,
    ResponseListener responseListener,
    ErrorListener errorListener) {
    // The untyped listener from the base class is passed to the typed builder through an unchecked
    // conversion.
    return buildPagedRequest(nextPage, sortTag, responseListener, errorListener);
  }

  @Override protected BaseRequest createRefreshRequest(boolean refresh,
    ResponseListener responseListener,
    ErrorListener errorListener) {
    return buildRequest(refresh, responseListener, errorListener);
  }

  @NonNull @Override protected CategoriesRecyclerViewAdapter createAdapter() {
    return new CategoriesRecyclerViewAdapter(getActivity(),
      new CategoryItemListener(this));
  }

  @Override public View onCreateView(LayoutInflater inflater,
    @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    final View view = super.onCreateView(inflater, container,
      savedInstanceState);
    // Padding is cleared after the base class has built the view.
    getRecyclerView().setPadding(0, 0, 0, 0);
    // Row spacing comes from the toggle_item_border_size dimension, converted to pixels by
    // getDimensionPixelSize.
    getRecyclerView().addItemDecoration(new SpacingItemDecoration(this,
      getResources().getDimensionPixelSize(R.dimen.toggle_item_border_size)));
    return view;
  }
}
