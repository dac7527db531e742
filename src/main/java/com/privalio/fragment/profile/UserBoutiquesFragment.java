/*
 * Lists the boutiques a user follows, paged by BoutiquesFollowedRequest; taps open boutique
 * details through BoutiqueClickListener. The user and logged flag come from the arguments or saved
 * bundle, under the same keys that onSaveInstanceState writes. For the logged user, each network
 * response also syncs the stored flayr number with the list total.
 */
package com.privalio.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.privalio.adapter.BoutiquesRecyclerViewAdapter;
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.core.FlayrUser;
import com.privalio.entity.UserEntity;
import com.privalio.fragment.base.LinearLayoutListFragment;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BoutiqueListResponse;
import com.privalio.reponse.PagedResponse;
import com.privalio.request.BaseRequest;
import com.privalio.request.BoutiquesFollowedRequest;
import com.privalio.util.AppLog;

public class UserBoutiquesFragment extends LinearLayoutListFragment implements UserProvider {

    private static final String TAG = UserBoutiquesFragment.class.getSimpleName();
    // member attributes for saving state
    private UserEntity user;
    private boolean isLoggedUser;


    /**
     * Stores the user and flag under the keys that initFromBundle reads.
     */
    public static UserBoutiquesFragment newInstance(Context context, UserEntity user, boolean isLoggedUser) {
        Bundle args = new Bundle(2);
        args.putParcelable("KEY_USER", user);
        args.putBoolean("KEY_IS_LOGGED_USER", isLoggedUser);
        return instantiateFragment(context, UserBoutiquesFragment.class, args);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.recyclerview_layout;
    }


    /**
     * A user set earlier through setUser is kept over the bundle's user; the other-user empty text
     * needs a non-null user.
     */
    @Override
    protected void initFromBundle(Bundle bundle) {
        AppLog.debug(TAG, "bundle init OK : " + bundle);

        if (bundle != null) {
            if (user == null) {
                user = bundle.getParcelable("KEY_USER");
            }

            isLoggedUser = bundle.getBoolean("KEY_IS_LOGGED_USER", false);

            setEmptyImageRes(R.drawable.empty_boutique);
            setEmptyText(isLoggedUser ? getString(R.string.empty_state_my_boutique)
                    : getString(R.string.empty_state_user_boutique, user.getDisplayName()));
        }

    }


    @Override
    public void setUser(UserEntity user) {
        this.user = user;
    }

    /**
     * Lets the base class fill the list. Then, for the logged user and a response not from the
     * local cache, it copies the server total into FlayrUser when it differs. Example: stored
     * number 5 and total 7, so setFlayrNumber is called with 7; a cached response leaves 5.
     */
    protected void handleResponse(BoutiqueListResponse response, boolean append, boolean fromLocalCache) {
        super.handleResponse(response, append, fromLocalCache);

        if (isLoggedUser && !fromLocalCache && response.getTotal() != FlayrUser.getInstance().getUser().getFlayrNumber()) {
            FlayrUser.getInstance().setFlayrNumber(getContext(), response.getTotal());
        }
    }

    @Override
    protected void handleResponse(PagedResponse response, boolean append, boolean fromLocalCache) {
        handleResponse((BoutiqueListResponse)response, append, fromLocalCache);
    }



    @Override
    protected BaseRequest createPageRequest(int offset, int limit, ResponseListener listener, ErrorListener errorListener) {
        return new BoutiquesFollowedRequest(user.getId(),offset,listener,errorListener);
    }

    @Override
    protected BaseRequest createRefreshRequest(boolean reset, ResponseListener listener, ErrorListener errorListener) {
        return new BoutiquesFollowedRequest(user.getId(),listener,errorListener);
    }

    @NonNull
    protected BoutiquesRecyclerViewAdapter createBoutiquesAdapter() {
        return new BoutiquesRecyclerViewAdapter(getActivity(),new BoutiqueClickListener(this));
    }


    @Override
    @NonNull
    protected HeaderRecyclerViewAdapter createAdapter() {
        // The boutiques adapter carries the click listener that opens details.
        return createBoutiquesAdapter();
    }

    @Override
    public UserEntity getUser() {
        return user;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Clears the recycler view's padding so rows reach its edges.
        getRecyclerView().setPadding(0,0,0,0);
        return rootView;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes user and flag under the argument keys, so a restored bundle reads the same as the
        // original arguments.
        super.onSaveInstanceState(outState);
        // save current state
        outState.putParcelable("KEY_USER", user);
        outState.putBoolean("KEY_IS_LOGGED_USER", isLoggedUser);
    }

}
