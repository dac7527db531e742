/*
 * Shows a user's looks in a grid, loaded page by page with CollectionListRequest2 for the
 * fragment's user. Each look has a bottom-sheet menu with share and one of like or dislike.
 * Dislike opens a confirmation dialog whose delete button goes through DeleteLookClickListener and
 * DeleteLookCallback, removing the look once its liked state is set to false. The user and logged
 * flag travel through the bundle from newInstance, initFromBundle and onSaveInstanceState. The
 * user must be set before any request is built, because both builders read its id. Results from
 * the look detail screen patch one item's flag in place instead of reloading.
 */
package com.privalio.fragment.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.adapter.TabbedLooksRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.InstaFlayrListEntity;
import com.privalio.entity.UserEntity;
import com.privalio.fragment.base.GridRecyclerViewListFragment;
import com.privalio.request.BaseRequest;
import com.privalio.request.CollectionListRequest2;
import com.privalio.ui.Dialogs;
import com.privalio.util.AppLog;
import com.privalio.util.ShareUtils;

import java.util.List;

public class TabbedLooksFragment extends GridRecyclerViewListFragment
        implements UserProvider {

    private static final String TAG = TabbedLooksFragment.class.getSimpleName();
    private UserEntity user;
    private boolean isLoggedUser;

    public static TabbedLooksFragment newInstance(Context context, UserEntity user, boolean isLoggedUser) {
        Bundle bundle = new Bundle(2);
        bundle.putParcelable("KEY_USER", user);
        bundle.putBoolean("KEY_IS_LOGGED_USER", isLoggedUser);
        return instantiateFragment(context, TabbedLooksFragment.class, bundle);
    }

    private void showDeleteConfirm(InstaFlayrListEntity look) {
        // DeleteLookClickListener is bound to this particular look, so confirming removes that
        // look and no other.
        Dialog dialog = Dialogs.showConfirmDialog(getContext(), R.string.confirm_remove_look, R.string.delete, R.string.cancel, new DeleteLookClickListener(this, look), null);
        dialog.show();
    }

    protected CollectionListRequest2 buildPagedRequest(int pageNumber, int pageSize, ResponseListener onResponse,
                                                       ErrorListener onError) {
        // pageSize is ignored; the request uses the user id, false and the page number, and a null
        // user fails here.
        return new CollectionListRequest2(user.getId(), false, pageNumber, onResponse, onError);
    }

    protected CollectionListRequest2 buildRequest(boolean perPage, ResponseListener onResponse, ErrorListener onError) {
        return new CollectionListRequest2(user.getId(), false, onResponse, onError);
    }

    @Override protected void onMenuItemClick(int position, Object model, int menuItemId) {
        final InstaFlayrListEntity feed = (InstaFlayrListEntity) model;
        switch (menuItemId) {
            // Dislike does not act at once: the look is removed only after the user confirms and
            // DeleteLookCallback receives true.
            case R.id.dislike:
                showDeleteConfirm(feed);
                break;
            case R.id.share:
                // The message embeds the look's url. The cover image url is passed only when a
                // cover image exists, otherwise null.
                ShareUtils.share(getActivity(), null, getString(R.string.look_msg_on_twitter, feed.getFlayrUrl()),
                                 feed.getCoverImage() != null ? feed.getCoverImage().getUrl() : null);
                break;
            default:
                // Other ids, such as like, go to the base class.
                super.onMenuItemClick(position, model, menuItemId);
        }
    }

    @Override protected void initFromBundle(Bundle savedInstanceState) {
        AppLog.debug(TAG, "bundle init OK : " + savedInstanceState);
        if (savedInstanceState != null) {
            // A user injected through setUser is kept; the bundled one fills in only when none is
            // set.
            if (user == null) {
                user = savedInstanceState.getParcelable("KEY_USER");
            }
            isLoggedUser = savedInstanceState.getBoolean("KEY_IS_LOGGED_USER", false);
            setEmptyImageRes(R.drawable.empty_flayrlist);
            // The logged user sees the own-looks message. Anyone else sees the friend message
            // built from the user's display name, which needs a non-null user.
            setEmptyText(isLoggedUser ? getString(R.string.empty_state_my_looks) : getString(R.string.empty_state_friend_looks,
                                                                                             user.getDisplayName()));
        }
        getActivity().invalidateOptionsMenu();
    }

    @Override protected void onPrepareBottomSheetMenu(@NonNull Menu menu, @NonNull MenuInflater inflater, Object model) {
        InstaFlayrListEntity feed = (InstaFlayrListEntity) model;
        inflater.inflate(R.menu.menu_look_bottom_sheet, menu);
        // Keeps exactly one of like and dislike. A look whose flayred flag is true loses like and
        // keeps dislike; a look whose flag is false loses dislike and keeps like.
        menu.removeItem(feed.getProperties().isFlayred() ? R.id.like : R.id.dislike);
    }


    @Override public void setUser(UserEntity user) {
        this.user = user;
    }

    @Override
    protected BaseRequest createRefreshRequest(boolean perPage, ResponseListener onResponse, ErrorListener onError) {
        return buildRequest(perPage, onResponse, onError);
    }

    @Override
    protected BaseRequest createPageRequest(int pageNumber, int pageSize, ResponseListener onResponse,
                                        ErrorListener onError) {
        return buildPagedRequest(pageNumber, pageSize, onResponse, onError);
    }

    @NonNull @Override protected HeaderRecyclerViewAdapter createAdapter() {
        return createTabbedAdapter();
    }

    @Override public UserEntity getUser() {
        return user;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request 9979 triggers a full reload; any other result for it is ignored.
        if (requestCode == 9979) {
            if (resultCode == Activity.RESULT_OK) {
                refresh();
            }
        } else if (requestCode == 9801 && resultCode == 5) {
            // Result 5 from the detail screen carries the look under the feed key. The adapter
            // item with the same id takes its flayred flag and the grid redraws. Only the first
            // match changes, and if no id matches nothing happens.
            InstaFlayrListEntity remoteFeed = data.getParcelableExtra("feed");
            for (InstaFlayrListEntity feed : (List<InstaFlayrListEntity>) ((TabbedLooksRecyclerViewAdapter) getAdapter()).getItems()) {
                if (feed.getId() == remoteFeed.getId()) {
                    feed.getProperties().setFlayred(remoteFeed.getProperties().isFlayred());
                    ((TabbedLooksRecyclerViewAdapter) getAdapter()).notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        getRecyclerView().setPadding(0, 0, 0, 0);
        // The looks tab contributes no options menu items.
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

    @NonNull protected TabbedLooksRecyclerViewAdapter createTabbedAdapter() {
        // TabbedLooksClickListener holds this fragment so it can start the detail activity and
        // show the popup menu.
        return new TabbedLooksRecyclerViewAdapter(getActivity(), new TabbedLooksClickListener(this));
    }

}
