/*
 * Abstract base for fragments that list users in a linear recycler list, with an add action shown
 * only when isLoggedUser is true. newInstance packs the user and the logged flag into a bundle,
 * initFromBundle reads the same keys back from the bundle it receives, and onSaveInstanceState
 * writes them again so they survive recreation. Tapping a user opens that user's profile through
 * UserClickListener with request code 9981, and onActivityResult refreshes the list for certain
 * result codes. Because the menu depends on isLoggedUser, the options menu is invalidated after
 * the flag is restored.
 */
package com.privalio.fragment.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.AddFriendsActivity;
import com.torrezo.flayr.R;
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.adapter.UsersRecyclerViewAdapter;
import com.privalio.entity.UserEntity;
import com.privalio.fragment.base.LinearLayoutListFragment;
import com.privalio.fragment.discovery.ThemeProductsFragment;
import com.privalio.util.AppLog;

/**
 * A fragment containing common views for lists of users, with an add-friends action for the logged user.
 */
public abstract class FriendsListFragment extends LinearLayoutListFragment implements UserProvider {

    private static final String TAG = ThemeProductsFragment.class.getSimpleName();

    private UserEntity user;
    private boolean isLoggedUser;

    /**
     * Subclasses pass their own class as type. The keys used here must match the ones read in
     * initFromBundle and written in onSaveInstanceState, or the user and flag are lost.
     */
    protected static FriendsListFragment newInstance(Context context, UserEntity user, boolean isLogged, Class<? extends FriendsListFragment> type) {
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("KEY_USER", user);
        bundle.putBoolean("KEY_IS_LOGGED_USER", isLogged);
        return instantiateFragment(context, type, bundle);
    }

    @Override protected int getLayoutResId() {
        return R.layout.recyclerview_layout;
    }

    @Override protected void initFromBundle(Bundle savedInstanceState) {
        AppLog.debug(TAG, "bundle init OK : " + savedInstanceState);
        if (savedInstanceState != null) {
            // A user already injected through setUser takes priority over the one in the bundle.
            if (user == null) {
                user = savedInstanceState.getParcelable("KEY_USER");
            }
            // A missing key falls back to false, which hides the add action and blocks
            // openAddFriends.
            isLoggedUser = savedInstanceState.getBoolean("KEY_IS_LOGGED_USER", false);
        }
        // Forces onCreateOptionsMenu to run again, so the add action's visibility reflects the
        // restored flag.
        getActivity().invalidateOptionsMenu();
    }

    @Override public void setUser(UserEntity user) {
        this.user = user;
    }

    @NonNull protected UsersRecyclerViewAdapter createUsersAdapter() {
        // UserClickListener keeps this fragment so it can start the profile activity for a result.
        return new UsersRecyclerViewAdapter(getActivity(), new UserClickListener(this));
    }

    @NonNull @Override protected HeaderRecyclerViewAdapter createAdapter() {
        return createUsersAdapter();
    }

    @Override public UserEntity getUser() {
        return user;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||, so the list refreshes when a profile opened with 9981 returns
        // 3, or when any request returns 2. For example, 9981 with 3 refreshes, 9981 with 2
        // refreshes, and 9981 with 1 does not.
        if (requestCode == 9981 && resultCode == 3
                || resultCode == 2) {
            refresh();
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.my_friends_actions_menu, menu);
        // The add action is only visible for the logged user's own friends list.
        menu.findItem(R.id.actionAdd).setVisible(isLoggedUser);
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        getRecyclerView().setPadding(0, 0, 0, 0);
        // Without this call Android never invokes onCreateOptionsMenu for the fragment, and the
        // add action would never appear.
        setHasOptionsMenu(true);
        return v;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean isConsumed;
        if (item.getItemId() == R.id.actionAdd) {
            openAddFriends();
            isConsumed = true;

        } else {
            isConsumed = super.onOptionsItemSelected(item);
        }
        return isConsumed;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys that initFromBundle reads, so a recreated fragment gets its user
        // and flag back.
        outState.putParcelable("KEY_USER", user);
        outState.putBoolean("KEY_IS_LOGGED_USER", isLoggedUser);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected boolean isLoggedUser() {
        return isLoggedUser;
    }

    // ======================================================
    // OPEN / BUILD
    // ======================================================

    protected void openAddFriends() {
        // Repeats the menu visibility rule, so the add-friends screen opens only for the logged
        // user even if this method is called directly.
        if (isLoggedUser) {
            startActivity(new Intent(getActivity(), AddFriendsActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

}
