/*
 * Shows user-search entries in a spaced vertical list, and UserItemListener turns taps into the
 * current user's followings or followers page. Both request builders return null, so this class
 * hands the base list class no request for first load, refresh or any page.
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
import com.privalio.adapter.SearchDiscoverUsersRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.fragment.base.LinearLayoutListFragment;
import com.privalio.fragment.base.SpacingItemDecoration;
import com.privalio.reponse.PagedResponse;
import com.privalio.request.BaseRequest;
import com.privalio.request.CategoriesRequest;

public class UserSearchFragment extends LinearLayoutListFragment {

  public static UserSearchFragment newInstance(final Context context) {
    // An empty bundle is enough, as the fragment reads no arguments.
    final Bundle args = new Bundle(0);
    return (UserSearchFragment) Fragment.instantiate(context,
      UserSearchFragment.class.getName(), args);
  }

  /**
   * Returns no request, whatever page, sort tag or listeners are given.
   */
  protected CategoriesRequest buildPagedRequest(int nextPage,
    int sortTag,
    ResponseListener<PagedResponse> responseListener,
    ErrorListener errorListener) {
    return null;
  }

  /**
   * Returns no request, whatever refresh flag or listeners are given.
   */
  protected CategoriesRequest buildRequest(boolean refresh,
    ResponseListener<PagedResponse> responseListener,
    ErrorListener errorListener) {
    return null;
  }

  @Override protected void initFromBundle(Bundle savedInstanceState) {
    //nothing fam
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

  @NonNull @Override protected SearchDiscoverUsersRecyclerViewAdapter createAdapter() {
    return new SearchDiscoverUsersRecyclerViewAdapter(getActivity(),
      new UserItemListener(this));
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
