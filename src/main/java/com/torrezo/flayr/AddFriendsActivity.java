/*
 * Hub for finding friends: a list whose header row leads to the Facebook and Google+ friend
 * screens, to the user search and to invitations by SMS or email, followed by the users the
 * server suggests. Tapping a suggested user opens the profile; the follow buttons live in the
 * adapter's rows. Each invitation is recorded with an InvitationRequest before the share opens.
 */
package com.torrezo.flayr;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.privalio.adapter.AddFriendAdapter;
import com.privalio.core.FlayrUser;
import com.privalio.request.InvitationRequest;
import com.privalio.request.SuggestedFriendsRequest;
import com.privalio.util.ShareUtils;

import java.util.HashMap;

public class AddFriendsActivity extends BaseActivity {

    AddFriendAdapter friendAdapter;
    View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends);
        setTitleRes(R.string.menu_friends_find);

        progressView = findViewById(android.R.id.progress);
        ListView listView = (ListView) findViewById(android.R.id.list);
        friendAdapter = new AddFriendAdapter(this, this);
        listView.setAdapter(friendAdapter);
        listView.setOnItemClickListener(new AddFriendsItemClickListener(this));

        new SuggestedFriendsRequest(new AddFriendsListListener(this), new AddFriendsErrorListener2(this)).execute();
    }

    /**
     * Facebook row of the header.
     */
    public void onAddFriendClick() {
        startActivity(new Intent(this, AddFriendsFbActivity.class));
    }

    /**
     * Google+ row of the header.
     */
    public void onAddFriendsClick() {
        startActivity(new Intent(this, AddFriendsGpActivity.class));
    }

    /**
     * Search row of the header: the user search.
     */
    public void openSearch() {
        startActivity(SearchResultActivity.newIntent(this, 2, null));
    }

    public void inviteContacts() {
        recordInvitation("sms");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("sms:")).putExtra("sms_body", getInvitationText()));
    }

    public void inviteByEmail() {
        recordInvitation("email");
        ShareUtils.sendEmail(this, null, getString(R.string.invite), getInvitationText());
    }

    /**
     * The invitation text names the user: every "user_name" in it becomes the username.
     */
    private String getInvitationText() {
        return getString(R.string.invitation_description_fb).replace("user_name", FlayrUser.getInstance().getUser().getUsername());
    }

    private void recordInvitation(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        new InvitationRequest(new AddFriendsResponseCallback(this), new AddFriendsErrorListener3(this), params).execute();
    }
}
