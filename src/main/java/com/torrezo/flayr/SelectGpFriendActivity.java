/*
 * Lets the user choose a Google+ contact to share a collection with, either to ask for an opinion
 * or to invite a contributor. onCreate builds and connects a GoogleApiClient with the Plus API.
 * onConnected checks that the account is a Plus user and then loads visible people, or shows a
 * toast and closes. Clicking a friend builds a PlusShare intent addressed to that person and
 * starts it with request code 999. onActivityResult logs an analytics event when a share succeeds,
 * and request code 9000 belongs to connection resolution, which triggers a reconnect.
 */
package com.torrezo.flayr;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.privalio.core.FlayrUser;
import com.privalio.entity.SocialFriendEntity;

import java.util.ArrayList;

@Deprecated
public class SelectGpFriendActivity extends BaseSelectSocialFriendActivity
  implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {

  /**
   * Created in onCreate and disconnected in onDestroy; every Plus call in this class goes through
   * it.
   */
  private com.google.android.gms.common.api.GoogleApiClient apiClient;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    apiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this)
      .addConnectionCallbacks((com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks) this)
      .addOnConnectionFailedListener((com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener) this)
      .addApi(com.google.android.gms.plus.Plus.API)
      .addScope(com.google.android.gms.plus.Plus.SCOPE_PLUS_LOGIN)
      .build();
    // A newly built client is not yet connected, so connect() runs and onConnected follows through
    // the callback; the else branch calls onConnected directly.
    if (!apiClient.isConnected()) {
      apiClient.connect();
    } else {
      onConnected((Bundle) null);
    }
  }

  @Override
  protected void onDestroy() {
    apiClient.disconnect();
    super.onDestroy();
  }

  private void loadPlusFriends() {
    // The loaded people go to SelectGpFriendsCallback, which is given this activity.
    com.google.android.gms.plus.Plus.PeopleApi.loadVisible(apiClient, 0, null).setResultCallback(new SelectGpFriendsCallback(this));
  }

  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    // Failures without a resolution are ignored. Otherwise the resolution screen is started with
    // code 9000, which onActivityResult matches to reconnect. If the resolution intent cannot be
    // sent, the client tries to connect again.
    if (connectionResult.hasResolution()) {
      try {
        connectionResult.startResolutionForResult(this, 9000);
      } catch (IntentSender.SendIntentException e) {
        if (!apiClient.isConnected()) {
          apiClient.connect();
        }
      }
    }
  }

  @Override
  public void onConnectionSuspended(int i) {

  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    boolean res;

    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        res = true;
        break;
      default:
        res = super.onOptionsItemSelected(item);
    }


    return res;
  }

  @Override
  public void onConnected(Bundle bundle) {
    boolean hasPlusSupport = com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(apiClient).isPlusUser();
    if (!hasPlusSupport) {
      Toast.makeText(this, getResources().getString(R.string.not_a_gp_account), Toast.LENGTH_LONG).show();
      // Finishes with the same slide animation used for back navigation.
      this.finish();
      overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    } else {
      loadPlusFriends();
    }
  }


  @Override
  void onItemClicked(AdapterView<?> parent, View view, int i, long id) {
    // The adapter index is the clicked position minus one, so position 1 reads item 0.
    SocialFriendEntity friend = (SocialFriendEntity) adapter.getItem(i - 1);
    ArrayList<com.google.android.gms.plus.model.people.Person> list = new ArrayList<com.google.android.gms.plus.model.people.Person>();
    com.google.android.gms.plus.model.people.Person plusPerson = com.google.android.gms.plus.PlusShare.createPerson(friend.getId(), friend.getName());
    list.add(plusPerson);
    // Stays empty for any action other than the two handled below.
    String sharedText = "";
    if (action == Action.ASK_OPINION) {
      Resources resources = getResources();
      // The opinion text is filled in with the user's name, the quoted collection title and the
      // collection's opinion URL.
      sharedText = resources.getString(R.string.ask_opinion_description_fb, FlayrUser.getInstance().getName(), "\"" + collection
        .getTitle() + "|\" :\n " + collection.getOpinionUrl());
    } else if (action == Action.INVITE_CONTRIBUTOR) {
      sharedText = getResources().getText(R.string.invite_contributor_description_fb)
        .toString() + collection.getContributorUrl();
    }
    Intent shareIntent = new com.google.android.gms.plus.PlusShare.Builder(this)
      .setType("text/plain")
      .setText((CharSequence) sharedText)
      .setRecipients(com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(apiClient), list)
      .getIntent();

    // Code 999 is matched in onActivityResult to log the share.
    startActivityForResult(shareIntent, 999);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Only a share that returns RESULT_OK is counted, with the event action chosen by the current
    // action.
    if (requestCode == 999 && resultCode == Activity.RESULT_OK && action == Action.ASK_OPINION) {
      sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("flayrlist").setAction("ask_opinion").setLabel("google_plus").build());
    } else if (requestCode == 999 && resultCode == Activity.RESULT_OK && action == Action.INVITE_CONTRIBUTOR) {
      sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("flayrlist").setAction("invite_contributor").setLabel("google_plus").build());
    } else if (requestCode == 9000 && resultCode == Activity.RESULT_OK && !apiClient.isConnected() && !apiClient.isConnecting()) {
      apiClient.connect();
    }
  }
}
