/*
 * Shows one user's looks as a single-column list, loaded with InstaflayrListRequest for that
 * user's id. The adapter gets two click handlers: UserLooksClickListener for looks and
 * UserProductClickListener for products, and the latter can open an embedded look through
 * openLookDetail. initFromBundle restores the user and logged flag, tells the adapter whose
 * profile it shows, and picks the empty-state text. onSaveInstanceState writes the same keys back.
 * Returns with request code 9979 and RESULT_OK, or 9801 and result 5, reload the whole list.
 */
package com.privalio.fragment.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.InstaflayrlistActivity;
import com.torrezo.flayr.R;
import com.privalio.adapter.InstaflayrsRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.InstaFlayrListEntity;
import com.privalio.entity.UserEntity;
import com.privalio.fragment.base.GridRecyclerViewListFragment;
import com.privalio.request.BaseRequest;
import com.privalio.request.InstaflayrListRequest;
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.util.AppLog;

/**
 * Fragment displaying Instaflayr screens for a given user.
 *
 */

public class UserLooksFragment extends GridRecyclerViewListFragment
        implements UserProvider
{

    private static final String TAG = UserLooksFragment.class.getSimpleName();

    private UserEntity user;
    private boolean isLoggedUser;

    public static UserLooksFragment newInstance(Context context, UserEntity user, boolean isLoggedUser) {
        Bundle bundle = new Bundle(2);
        bundle.putParcelable("KEY_USER", user);
        bundle.putBoolean("KEY_IS_LOGGED_USER", isLoggedUser);
        return instantiateFragment(context, UserLooksFragment.class, bundle);
    }

    /**
     * Package-private so UserProductClickListener can open a look embedded in a product; no result
     * is requested.
     */
    void openLookDetail(InstaFlayrListEntity flayrList) {
        startActivity(InstaflayrlistActivity.createIntent(getContext(), flayrList));
    }

    protected InstaflayrListRequest buildPagedRequest(int pageNumber, int pageSize, ResponseListener onResponse,
            ErrorListener onError) {
        // pageSize is not passed on. The paged request uses the user id, the page number, false
        // and null; a null user fails here.
        return new InstaflayrListRequest(user.getId(), pageNumber, false, null, onResponse, onError);
    }

    protected InstaflayrListRequest buildRequest(boolean perPage, ResponseListener onResponse, ErrorListener onError) {
        // Same request without a page number, used for refreshes.
        return new InstaflayrListRequest(user.getId(), false, null, onResponse, onError);
    }

    @Override
    protected void initFromBundle(Bundle savedInstanceState) {
        AppLog.debug(TAG, "bundle init OK : " + savedInstanceState);
        if (savedInstanceState != null) {
            // A user set through setUser is kept; the bundled one fills in only when none is set.
            if (user == null) {
                user = savedInstanceState.getParcelable("KEY_USER");
            }
            // Skipped when no user is known. The cast relies on the adapter being the one built by
            // createInstaflayrsAdapter.
            if (user != null) {
                ((InstaflayrsRecyclerViewAdapter) getAdapter()).setProfileUserId(user.getId());
            }
            isLoggedUser = savedInstanceState.getBoolean("KEY_IS_LOGGED_USER", false);
            setEmptyImageRes(R.drawable.empty_flayrlist);
            // The logged user sees the own-looks message; anyone else sees the friend message with
            // the user's display name.
            setEmptyText(isLoggedUser ? getString(R.string.empty_state_user_looks) : getString(R.string.empty_state_friend_looks,
                                                                                               user.getDisplayName()));
        }
        getActivity().invalidateOptionsMenu();
    }

    @Override public void setUser(UserEntity user) {
        this.user = user;
    }

    @Override
    protected BaseRequest createRefreshRequest(boolean perPage, ResponseListener onResponse, ErrorListener onError) {
        return buildRequest(perPage, onResponse, onError);
    }

    @Override
    protected BaseRequest createPageRequest(int pageNumber, int pageSize, ResponseListener onResponse, ErrorListener onError) {
        return buildPagedRequest(pageNumber, pageSize, onResponse, onError);
    }

    @Override
    protected int getColumnCount() {
        // A single column, consistent with isMultiColumn returning false below.
        return 1;
    }

    @NonNull @Override protected HeaderRecyclerViewAdapter createAdapter() {
        return createInstaflayrsAdapter();
    }

    @Override public UserEntity getUser() {
        return user;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9979 reloads only on RESULT_OK. 9801 with result 5 reloads the whole list rather than
        // patching one item as TabbedLooksFragment does.
        if (requestCode == 9979) {
            if (resultCode == Activity.RESULT_OK) {
                refresh();
            }
        } else if (requestCode == 9801 && resultCode == 5) {
            // take care of refresh data.
            refresh();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        getRecyclerView().setPadding(0, 0, 0, 0);
        setHasOptionsMenu(false);
        return v;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("KEY_USER", user);
        outState.putBoolean("KEY_IS_LOGGED_USER", isLoggedUser);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected boolean isMultiColumn() {
        return false;
    }

    @NonNull protected InstaflayrsRecyclerViewAdapter createInstaflayrsAdapter() {
        // Both listeners hold this fragment: one for taps on looks, the other for taps on
        // products, which can also open a look.
        return new InstaflayrsRecyclerViewAdapter(getActivity(), new UserLooksClickListener(this), new UserProductClickListener(this));
    }

}
