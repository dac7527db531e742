/*
 * Lists brand families in a spaced vertical list fetched by one FamiliesRequest per refresh, while
 * the page request built here is null. For a logged-in user each response gets a "my brands" entry
 * with id -1 added at the front before the base class handles it, and FamilyItemListener sends
 * taps on that entry to the user's profile. That entry is built once and kept in a field.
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
import com.privalio.adapter.SearchFamiliesRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.core.ApiConfig;
import com.privalio.core.FlayrUser;
import com.privalio.entity.FamilyEntity;
import com.privalio.fragment.base.LinearLayoutListFragment;
import com.privalio.fragment.base.SpacingItemDecoration;
import com.privalio.reponse.FamiliesResponse;
import com.privalio.reponse.PagedResponse;
import com.privalio.request.BaseRequest;
import com.privalio.request.FamiliesRequest;

public class FamilySearchFragment extends LinearLayoutListFragment {
  /**
   * Built on the first logged-in response and reused afterwards; its id of -1 is what
   * FamilyItemListener checks.
   */
  private FamilyEntity followedBrands;

  public static FamilySearchFragment newInstance(Context context) {
    final Bundle args = new Bundle(0);
    return (FamilySearchFragment) Fragment.instantiate(context,
      FamilySearchFragment.class.getName(), args);
  }

  @Override protected void initFromBundle(Bundle savedInstanceState) {

  }

  /**
   * Returns no request, whatever page, sort tag or listeners are given.
   */
  protected FamiliesRequest buildPagedRequest(int nextPage,
    int sortTag, ResponseListener<FamiliesResponse> responseListener,
    ErrorListener errorListener) {
    return null;
  }

  /**
   * The refresh flag is not read, so first load and refresh build the same request.
   */
  protected FamiliesRequest buildRequest(boolean refresh,
    ResponseListener<FamiliesResponse> responseListener,
    ErrorListener errorListener) {
    return new FamiliesRequest(responseListener, errorListener);
  }

  /**
   * Reached from the PagedResponse override below, which casts the response.
   */
  protected void handleResponse(FamiliesResponse response, boolean isSuccess, boolean cached) {
    // For a logged-out user the items pass through unchanged.
    if (FlayrUser.getInstance().isLoggedIn()) {
      if (followedBrands == null) {
        followedBrands = new FamilyEntity();
        followedBrands.setId(-1);
        followedBrands.setName(getString(R.string.my_brands));
        followedBrands.setPictureUrl(ApiConfig.buildUrl("/mobile_categories/static/followed-brands" +
          ".jpg"));
      }
      // put the followed-brands entry first
      response.setItems(org.apache.commons.lang3.ArrayUtils.add(response.getItems(), 0,
        followedBrands));
    }
    // By here a logged-in response of [A, B] has become [my brands, A, B], since ArrayUtils.add at
    // index 0 returns a new array with the entry first.
    super.handleResponse(response, isSuccess, cached);
  }

  @Override
  protected void handleResponse(PagedResponse response, boolean isSuccess, boolean cached) {
    // Every response reaching this fragment must be a FamiliesResponse; any other type throws
    // ClassCastException.
    handleResponse((FamiliesResponse) response, isSuccess, cached);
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

  @NonNull @Override protected SearchFamiliesRecyclerViewAdapter createAdapter() {
    return new SearchFamiliesRecyclerViewAdapter(getActivity(),
      new FamilyItemListener(this));
  }

  @Override public View onCreateView(LayoutInflater inflater,
    @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    final View view = super.onCreateView(inflater, container,
      savedInstanceState);
    // Padding is cleared after the base class has built the view.
    getRecyclerView().setPadding(0, 0, 0, 0);
    // Row spacing comes from the toggle_item_border_size dimension in pixels.
    getRecyclerView().addItemDecoration(new SpacingItemDecoration(this,
      getResources().getDimensionPixelSize(R.dimen.toggle_item_border_size)));
    return view;
  }
}
