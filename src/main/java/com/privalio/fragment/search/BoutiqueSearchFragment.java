/*
 * Shows paged boutique search results for a text query kept in the fragment. The query is set
 * through updateQuery and carried across instance state. Every page or refresh request the base
 * list class asks for is built from the query held at that moment. Taps on a result go to
 * BoutiqueItemListener.
 */
package com.privalio.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.privalio.adapter.BoutiquesRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.fragment.base.LinearLayoutListFragment;
import com.privalio.request.BaseRequest;
import com.privalio.request.BoutiqueSearchRequest;

public class BoutiqueSearchFragment extends LinearLayoutListFragment implements SearchFragment {
  private String query;

  /**
   * Packs the query into the arguments under the shared KEY_QUERY key and creates the fragment
   * through Fragment.instantiate.
   */
  public static BoutiqueSearchFragment newInstance(Context context, String query) {
    final Bundle args = new Bundle(1);
    args.putString(SearchFragment.KEY_QUERY, query);
    return (BoutiqueSearchFragment) instantiate(context,
      BoutiqueSearchFragment.class.getName(), args);
  }

  /**
   * Only the saved state is read here; on a first start the query stays null until updateQuery is
   * called.
   */
  @Override protected void initFromBundle(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      query = savedInstanceState.getString(KEY_QUERY, null);
    }
  }

  @Override public void updateQuery(String query, boolean triggerSearch) {
    this.query = query;
    // When triggerSearch is false only the stored query changes, and the next request built picks
    // it up; when true, a next-page load is started and then a refresh, both using the new query.
    if (triggerSearch) {
      onLoadNextPage();
      refresh();
    }
  }

  @Override protected BaseRequest createPageRequest(int nextPage, int sortTag,
    ResponseListener responseListener,
    ErrorListener errorListener) {
    // nextPage is passed through, but sortTag is not given to the search request.
    return new BoutiqueSearchRequest(query, nextPage, responseListener, errorListener);
  }

  @Override
  protected BaseRequest createRefreshRequest(boolean refresh,
    ResponseListener responseListener,
    ErrorListener errorListener) {
    // The refresh flag is not read; the same query request serves first load and refresh.
    return new BoutiqueSearchRequest(query, responseListener, errorListener);
  }

  @NonNull @Override protected BoutiquesRecyclerViewAdapter createAdapter() {
    return new BoutiquesRecyclerViewAdapter(getActivity(),
      new BoutiqueItemListener(this));
  }

  @Override public View onCreateView(LayoutInflater inflater,
    @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    final View view = super.onCreateView(inflater, container,
      savedInstanceState);
    setEmptyImageRes(R.drawable.empty_boutique);
    // Padding is cleared after the base class has built the view, so the list has no inset of its
    // own.
    getRecyclerView().setPadding(0, 0, 0, 0);
    return view;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Written after the base state under the same key initFromBundle reads back.
    outState.putString(KEY_QUERY, query);
  }
}
