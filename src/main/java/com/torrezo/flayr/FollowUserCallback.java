/*
 * After a follow request for a suggested friend succeeds, it logs an analytics event, marks that
 * user as followed in the shared state cache, shows a toast with their name and refreshes the
 * current user. Unsuccessful responses are ignored.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.flags.StateCache;
import com.privalio.entity.FindFriendsEntity;
import com.privalio.reponse.BaseResponse;
import com.privalio.util.AppLog;

class FollowUserCallback implements ResponseListener<BaseResponse> {
  final AddFriendsFbActivity activity;
  final FindFriendsEntity entity;

  FollowUserCallback(AddFriendsFbActivity f, FindFriendsEntity i) {
    this.activity = f;
    this.entity = i;
  }

  @Override
  public void onResponse(BaseResponse response, boolean isCached) {
    if (response.isSuccess()) {
      activity.sendAnalyticsEvent(new HitBuilders.EventBuilder().setCategory("user").setAction("follow").build());
      StateCache.getInstance().setFlag(entity.getUserId(), true);
      // The toast text is the localized follow message, then a space, then the friend's name.
      Toast.makeText(activity, activity.getResources().getString(R.string.you_know_follow) + " "
              + entity.getName(), Toast.LENGTH_LONG).show();
      FlayrUser.getInstance().refresh(activity);
      AppLog.error("AddFriendsFbActivity", "Follow");
    }
  }
}
