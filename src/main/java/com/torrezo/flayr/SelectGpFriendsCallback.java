/*
 * Turns a Google+ people load into SocialFriendEntity rows in SelectGpFriendActivity's
 * filteredFriends list, tells the adapter to redraw, and then sets the empty layout from that
 * list's size.
 */
package com.torrezo.flayr;

import android.support.annotation.NonNull;
import android.view.View;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;
import com.privalio.entity.SocialFriendEntity;

/**
 * Fills the friend picker with the Google+ people visible to the user; the empty layout shows
 * when there are none or the load failed.
 */
class SelectGpFriendsCallback implements ResultCallback<com.google.android.gms.plus.People.LoadPeopleResult> {
  final SelectGpFriendActivity activity;

  SelectGpFriendsCallback(SelectGpFriendActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(@NonNull com.google.android.gms.plus.People.LoadPeopleResult loadPeopleResult) {
    // The loading indicator is hidden whether the load succeeded or failed.
    activity.loadingImageView.setVisibility(View.GONE);
    if (loadPeopleResult.getStatus().isSuccess()) {
      PersonBuffer personBuffer = loadPeopleResult.getPersonBuffer();
      // Cleared before refilling, so a later result replaces the rows instead of appending; on
      // failure the list keeps what it held.
      activity.filteredFriends.clear();
      for (int i = 0; i < personBuffer.getCount(); i++) {
        Person person = personBuffer.get(i);
        activity.filteredFriends.add(new SocialFriendEntity(person.getId(), person.getDisplayName(), person.getImage().getUrl()));
      }
      // Released only after the loop, because each Person is read from this buffer.
      personBuffer.release();
      activity.adapter.notifyDataSetChanged();
    }
    // For example, a failed first load leaves the list empty and shows this layout, while a failed
    // load after an earlier success keeps the old rows and hides it.
    activity.emptyLayout.setVisibility(activity.filteredFriends.isEmpty() ? View.VISIBLE : View.GONE);
  }
}
