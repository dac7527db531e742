/*
 * Finds the user's Facebook friends on the app. After a Facebook login with the friends
 * permission, the Graph API lists the friends who also use the app; they are sorted by name and
 * sent to the server in pages of 40, which answers with each one's account so the rows can offer
 * follow and unfollow. A search box filters the names on a saved copy of the list, and
 * resetSearch puts the full list back. A tap on a row, or an invite button, opens a Facebook share
 * of the app.
 */
package com.torrezo.flayr;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;
import com.privalio.adapter.FindFriendsAdapter;
import com.privalio.callback.FindFriendsListener;
import com.privalio.core.ApiConfig;
import com.privalio.entity.FindFriendsEntity;
import com.privalio.request.FollowRequest;
import com.privalio.request.ProfileInviteRequest;
import com.privalio.request.UnfollowRequest;
import com.privalio.util.ImageFiles;
import com.privalio.util.KeyboardUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AddFriendsFbActivity extends BaseActivity implements FindFriendsListener {

    AccessToken accessToken;
    FindFriendsAdapter allAdapter;
    /**
     * Used only while searching; allAdapter keeps the unfiltered rows.
     */
    FindFriendsAdapter filteredAdapter;
    /**
     * The friends being paged through: all of them, or the search result while searching.
     */
    List<FbFriend> filteredFriends = new ArrayList<>();
    private List<FbFriend> allFriends;
    ListView friendsList;
    View emptyView;
    View progressView;
    EditText searchEdit;
    String searchQuery;
    boolean searching;
    /**
     * Index in filteredFriends of the next friend loadNextBatch sends.
     */
    int pageOffset;
    private int savedPageOffset;
    private ProfileInviteRequest pendingRequest;

    @Override
    protected boolean isFacebookEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends_from);
        setTitleRes(R.string.menu_friends_find);
        progressView = findViewById(android.R.id.progress);
        emptyView = findViewById(R.id.emptyLayout);
        friendsList = (ListView) findViewById(R.id.suggestedFriendsListView);

        // The search header is added before the adapter, as older Android versions require.
        View header = getLayoutInflater().inflate(R.layout.search_header, friendsList, false);
        friendsList.addHeaderView(header);
        searchEdit = (EditText) header.findViewById(R.id.searchEditText);
        searchEdit.setOnEditorActionListener(new FriendsFbSearchListener(this));
        header.findViewById(R.id.cancelButton).setOnClickListener(new SearchClearListener(this));

        allAdapter = new FindFriendsAdapter(this, this);
        friendsList.setAdapter(allAdapter);
        friendsList.setOnScrollListener(new FriendsFbScrollListener(this));
        friendsList.setOnItemClickListener(new AddFriendsItemClickListener2(this));

        assert getCallbackManager() != null;
        LoginManager.getInstance().registerCallback(getCallbackManager(), new AddFriendsFbCallback(this));
        // The friends list needs the friends permission; without it the login asks for it first.
        accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && accessToken.getPermissions().contains("user_friends")) {
            fetchFriends();
        } else {
            showProgress();
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("user_friends"));
        }
    }

    /**
     * Also hides the list's own progress view.
     */
    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
        super.hideProgress();
    }

    final void fetchFriends() {
        progressView.setVisibility(View.VISIBLE);
        GraphRequest.newMyFriendsRequest(accessToken, new FriendsFbResponseListener(this)).executeAsync();
    }

    final List<FbFriend> parseFriends(JSONArray jsonArray) {
        List<FbFriend> friends = new ArrayList<>();
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            friends.add(new FbFriend(this, jsonArray.optJSONObject(i)));
        }
        return friends;
    }

    /**
     * Sends the next page of at most 40 friends, numbered from 0 within the page, and moves the
     * offset past it before the answer arrives.
     */
    final void loadNextBatch() {
        int batchSize = Math.min(40, filteredFriends.size() - pageOffset);
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < batchSize; i++) {
            FbFriend friend = filteredFriends.get(pageOffset + i);
            params.put("fb_ids[" + i + "]", friend.getUserId());
            params.put("names[" + i + "]", friend.getName());
            params.put("profile_pictures[" + i + "]", ImageFiles.facebookPictureUrl(friend.getUserId()));
        }
        pageOffset += batchSize;
        progressView.setVisibility(View.VISIBLE);
        pendingRequest = new ProfileInviteRequest(new FriendsFbPageListener(this), new AddFriendsErrorListener4(this), params);
        pendingRequest.execute();
    }

    /**
     * Keeps the friends whose whole name or any word of it starts with the query, and pages
     * through them in a separate adapter.
     */
    final void filterFriends() {
        if (!searching) {
            searching = true;
            savedPageOffset = pageOffset;
            allFriends = filteredFriends;
        }
        pageOffset = 0;
        cancelPendingRequest();
        String query = searchQuery.toLowerCase(Locale.getDefault()).trim();
        List<FbFriend> matches = new ArrayList<>();
        for (FbFriend friend : allFriends) {
            String name = friend.getName().toLowerCase(Locale.getDefault());
            boolean match = TextUtils.isEmpty(query) || name.startsWith(query);
            for (String word : name.split(" ")) {
                match = match || word.startsWith(query);
            }
            if (match) {
                matches.add(friend);
            }
        }
        filteredFriends = matches;
        filteredAdapter = new FindFriendsAdapter(this, this);
        friendsList.setAdapter(filteredAdapter);
        emptyView.setVisibility(matches.isEmpty() ? View.VISIBLE : View.GONE);
        if (!matches.isEmpty()) {
            loadNextBatch();
        }
    }

    /**
     * A reply for the earlier list would fill the new one, so it is dropped; the spinner it
     * showed is hidden with it.
     */
    private void cancelPendingRequest() {
        if (pendingRequest != null && pendingRequest.isRunning()) {
            pendingRequest.cancel();
            progressView.setVisibility(View.GONE);
        }
    }

    final void resetSearch() {
        searchEdit.setText("");
        KeyboardUtils.hideKeyboard(this);
        if (searching) {
            cancelPendingRequest();
            searching = false;
            pageOffset = savedPageOffset;
            filteredFriends = allFriends;
            friendsList.setAdapter(allAdapter);
            emptyView.setVisibility(filteredFriends.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shares the app's link on Facebook.
     */
    final void showFacebookShare() {
        shareContent(new ShareLinkContent.Builder().setContentUrl(Uri.parse(ApiConfig.BASE_URL)).build(), new FacebookInviteCallback(this));
    }

    @Override
    public void onFollowClick(FindFriendsEntity friend) {
        new FollowRequest(friend.getUserId(), new FollowUserCallback(this, friend), new AddFriendsErrorListener5(this)).execute();
    }

    /**
     * The answer is not used.
     */
    @Override
    public void onUnfollowClick(FindFriendsEntity friend) {
        new UnfollowRequest(friend.getUserId(), null, new AddFriendsFbErrorCallback(this)).execute();
    }

    @Override
    public void onInviteClick(FindFriendsEntity friend) {
        showFacebookShare();
    }
}
