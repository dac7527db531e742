/*
 * Lists users matching a search query on top of the paging list base class. The query lives in one
 * field: newInstance puts it in the arguments, initFromBundle restores it from saved state,
 * updateQuery replaces it, and onSaveInstanceState writes it out again. Page and refresh requests
 * are both built from that field, so each one searches for whatever query is set when it is
 * created. Tapping a user opens that user's profile through UserItemClickListener.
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
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.adapter.UsersRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.fragment.base.LinearLayoutListFragment;
import com.privalio.request.BaseRequest;
import com.privalio.request.UserSearchRequest;

public class UserSearchResultFragment extends LinearLayoutListFragment implements SearchFragment {

    private String query;

    public static UserSearchResultFragment newInstance(Context context, String query) {
        Bundle args = new Bundle(1);
        args.putString(KEY_QUERY, query);

        return (UserSearchResultFragment) UserSearchResultFragment.instantiate(context, UserSearchResultFragment.class.getName(), args);
    }

    @Override
    protected void initFromBundle(Bundle savedInstanceState) {
        // A null bundle, as on first creation, leaves query unchanged.
        if (savedInstanceState != null) {

            query = savedInstanceState.getString(KEY_QUERY, null);
        }
    }

    @Override
    public void updateQuery(String query, boolean refresh) {
        this.query = query;

        // When refresh is false, only the stored query changes, and requests created later pick it
        // up.
        if (refresh) {

            onLoadNextPage();
            refresh();
        }
    }

    @Override
    protected BaseRequest createPageRequest(int page, int limit, ResponseListener listener, ErrorListener errorListener) {

        // The limit argument is not passed on; only the query and the page number are.
        return new UserSearchRequest(query, page, listener, errorListener);
    }

    @Override
    protected BaseRequest createRefreshRequest(boolean isPullToRefresh, ResponseListener listener, ErrorListener errorListener) {

        return new UserSearchRequest(query, listener, errorListener);
    }

    @NonNull
    protected UsersRecyclerViewAdapter createUsersAdapter() {

        return new UsersRecyclerViewAdapter(getActivity(), new UserItemClickListener(this));
    }

    @NonNull
    @Override
    protected HeaderRecyclerViewAdapter createAdapter() {

        return createUsersAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View layout = super.onCreateView(inflater, container, savedInstanceState);

        // Called after super.onCreateView has built the layout.
        setEmptyImageRes(R.drawable.empty_contact);

        return layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Pairs with initFromBundle so the query survives recreation of the fragment.
        outState.putString(KEY_QUERY, query);
    }
}
