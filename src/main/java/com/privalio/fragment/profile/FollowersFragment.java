/*
 * Lists a user's followers, paged by FollowersRequest, with an Instagram header above the list.
 * Each response stores the list total in followerCount, then updateHeaderText compares it with the
 * user's own follower number. The header shows only when the user has more followers than the list
 * returned and has an Instagram URL. The header is built once, when the adapter is created, and
 * opens that URL on tap.
 */
package com.privalio.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.adapter.UsersRecyclerViewAdapter;
import com.privalio.entity.UserEntity;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.PagedResponse;
import com.privalio.request.BaseRequest;
import com.privalio.request.FollowersRequest;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class FollowersFragment extends FriendsListFragment {


    /**
     * Total from the last followers response, compared against the user's follower number.
     */
    private int followerCount;

    private View headerView;
    private TextView titleView;
    private TextView textView;

    /**
     * Example: the user reports 120 followers and the response total is 100, so the title is
     * formatted with 20 and the header shows if an Instagram URL is set. A difference of 0 or less
     * hides it. Views are left alone before addHeader has run.
     */
    private void updateHeaderText() {
        int newFollowerCount = getUser().getFollowersNumber() - followerCount;

        String title = getString(R.string.header_user_igrm_title,Integer.toString(newFollowerCount));

        if(headerView != null){
            titleView.setText(title);
            headerView.setVisibility(newFollowerCount > 0 && !TextUtils.isEmpty(getUser().getInstagramUrl()) ? View.VISIBLE : View.GONE);
        }
    }

    private UsersRecyclerViewAdapter addHeader(UsersRecyclerViewAdapter usersRecyclerViewAdapter) {

        // Inflated without a parent, so its layout params are set here: full width and
        // headerBarSize tall.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_instagram_tuto, null);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.headerBarSize));

        headerView.setLayoutParams(llp);
        titleView = (TextView) headerView.findViewById(R.id.title);
        textView = (TextView) headerView.findViewById(R.id.text);
        textView.setText(R.string.header_user_igrm_text);

        FontManager.applyTypeface(Font.Semibold, titleView);
        FontManager.applyDefaultTypefaceToAll(new TextView[]{textView});
        // The close button is hidden, so only updateHeaderText can hide the header.
        headerView.findViewById(R.id.closeButton).setVisibility(View.GONE);
        headerView.setOnClickListener(new InstagramTutoClickListener(this));


        // Stays hidden until a response lets updateHeaderText decide.
        headerView.setVisibility(View.GONE);

        usersRecyclerViewAdapter.addHeader(headerView);

        return usersRecyclerViewAdapter;
    }

    public static FollowersFragment newInstance(Context context, UserEntity user, boolean isLoggedUser) {
        return (FollowersFragment) FriendsListFragment.newInstance(context, user, isLoggedUser, FollowersFragment.class);
    }

    @Override
    protected void initFromBundle(Bundle bundle) {
        super.initFromBundle(bundle);

        if (bundle != null) {
            if (getUser() != null) {
                setEmptyImageRes(R.drawable.empty_contact);
                setEmptyText(isLoggedUser() ? getString(R.string.empty_state_my_followers)
                        : getString(R.string.empty_state_user_followers, getUser().getDisplayName()));
            }
        }
    }

    @Override
    public void setUser(UserEntity user) {
        super.setUser(user);
        // Refreshes the header only while the fragment is visible; otherwise the next response
        // does it.
        if(isVisible()){
            updateHeaderText();
        }
    }

    @Override
    protected void handleResponse(PagedResponse usersResponse, boolean append, boolean fromLocalCache) {
        // Stored before the base class handles the list, so the header computation that follows
        // uses this total.
        followerCount = usersResponse.getTotal();
        super.handleResponse(usersResponse, append, fromLocalCache);
        updateHeaderText();
    }

    @Override
    protected BaseRequest createRefreshRequest(boolean reset, ResponseListener listener, ErrorListener errorListener) {
        return new FollowersRequest(getUser().getId(),listener,errorListener);
    }

    @Override
    protected BaseRequest createPageRequest(int offset, int limit, ResponseListener listener, ErrorListener errorListener) {
        return new FollowersRequest(getUser().getId(),offset,listener,errorListener);
    }

    @NonNull
    @Override
    protected UsersRecyclerViewAdapter createUsersAdapter() {
        return addHeader(super.createUsersAdapter());
    }

    @NonNull
    @Override
    protected HeaderRecyclerViewAdapter createAdapter() {
        return createUsersAdapter();
    }
}
