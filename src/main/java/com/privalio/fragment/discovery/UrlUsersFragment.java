/*
 * Shows a list of users fetched from a URL given at creation. newInstance stores the URL in the
 * fragment arguments, initFromBundle reads it back, and onSaveInstanceState writes it under the
 * same "url" key. Page requests and refresh requests are both FollowersRequest2 built on that URL,
 * and page requests also carry the page number. Taps on users go to a UserClickListener that holds
 * this fragment.
 */
package com.privalio.fragment.discovery;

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
import com.privalio.fragment.base.LinearLayoutListFragment;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.request.BaseRequest;
import com.privalio.request.FollowersRequest2;

public class UrlUsersFragment extends LinearLayoutListFragment {
    private String url;

    public static UrlUsersFragment newInstance(final Context context, final String url) {
        final Bundle args = new Bundle(1);
        args.putString("url", url);
        return instantiateFragment(context, UrlUsersFragment.class, args);
    }

    @Override
    protected void initFromBundle(Bundle savedInstanceState) {
        // The bundle must not be null and is expected to hold "url". If the key is missing, url
        // stays null and is passed into every request.
        this.url = savedInstanceState.getString("url");
    }

    @Override
    protected BaseRequest createPageRequest(int page, int itemsPerPage, ResponseListener response,
                                            ErrorListener error) {

        return new FollowersRequest2( url, page, response, error);
    }

    @Override
    protected BaseRequest createRefreshRequest(boolean overview,
                                               ResponseListener response,
                                               ErrorListener error) {

        // The refresh request uses the URL without a page number.
        return new FollowersRequest2( url, response, error);
    }

    @NonNull
    protected UsersRecyclerViewAdapter createUsersAdapter() {
        return new UsersRecyclerViewAdapter(getContext(),
                new UserClickListener(this));
    }
    @NonNull
    @Override
    protected HeaderRecyclerViewAdapter createAdapter() {
        return createUsersAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView has built the view, then sets the empty-state image and
        // clears the list padding.
        this.setEmptyImageRes(R.drawable.empty_contact);
        this.getRecyclerView().setPadding(0, 0, 0, 0);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)  {
        super.onSaveInstanceState(outState);
        // Uses the same "url" key that newInstance writes and initFromBundle reads.
        outState.putString("url", this.url);
    }
}
