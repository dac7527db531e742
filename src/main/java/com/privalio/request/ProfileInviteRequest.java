package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.FindFriendsListResponse;

import java.util.HashMap;

/**
 * Posts a page of social-network friends ("gp_ids[i]" or "fb_ids[i]", "names[i]",
 * "profile_pictures[i]") and gets each back marked as on the app, followed, or to invite.
 */
public class ProfileInviteRequest extends BaseRequest<FindFriendsListResponse> {

    public ProfileInviteRequest(ResponseListener<FindFriendsListResponse> listener, ErrorListener errorListener,
            HashMap<String, String> params) {
        super(1, "/user/find-friends", FindFriendsListResponse.class, listener, errorListener, params);
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }
}
