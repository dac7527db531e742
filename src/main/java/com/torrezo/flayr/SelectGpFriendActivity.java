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

/**
 * Picks a Google+ friend and opens a share dialog to ask an opinion on a list or invite a
 * contributor.
 */
@Deprecated
public class SelectGpFriendActivity extends BaseSelectSocialFriendActivity
  implements com.google.android.gms.common.api.q, com.google.android.gms.common.api.r {

  private com.google.android.gms.common.api.n apiClient;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    apiClient = new com.google.android.gms.common.api.o(this)
      .a((com.google.android.gms.common.api.q) this)
      .a((com.google.android.gms.common.api.r) this)
      .a(com.google.android.gms.plus.e.c)
      .a(com.google.android.gms.plus.e.d)
      .b();
    // Connects when not yet connected; if already connected, the connected callback is run right
    // away so friends load either way.
    if (!apiClient.i()) {
      apiClient.e();
    } else {
      a((Bundle) null);
    }
  }

  private void loadPlusFriends() {
    com.google.android.gms.plus.e.g.a(apiClient, 0, null).a(new SelectGpFriendsCallback(this));
  }

  @Override
  public void a(@NonNull ConnectionResult connectionResult) {
    // Only failures that can be resolved are acted on; 9000 is the request code for that
    // resolution.
    if (connectionResult.a()) {
      try {
        connectionResult.a(this, 9000);
      } catch (IntentSender.SendIntentException e) {
        // If the resolution intent cannot be sent, a new connection is tried.
        if (!apiClient.i()) {
          apiClient.e();
        }
      }
    }
  }

  @Override
  public void a(int i) {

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
  public void a(Bundle bundle) {
    // Accounts without Plus support see a message and the screen closes.
    boolean hasPlusSupport = com.google.android.gms.plus.e.g.a(apiClient).h();
    if (!hasPlusSupport) {
      Toast.makeText(this, getResources().getString(R.string.not_a_gp_account), Toast.LENGTH_LONG).show();
      this.finish();
      overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    } else {
      loadPlusFriends();
    }
  }


  @Override
  void onFriendItemClick(AdapterView<?> parent, View view, int i, long id) {
    // Position 0 is taken by a list header, so list positions are one ahead of adapter items.
    SocialFriendEntity friend = (SocialFriendEntity) friendsAdapter.getItem(i - 1);
    ArrayList<com.google.android.gms.plus.a.a.a_2> list = new ArrayList<com.google.android.gms.plus.a.a.a_2>();
    com.google.android.gms.plus.a.a.a_2 plusPerson = com.google.android.gms.plus.i.a(friend.getId(), friend.getName());
    list.add(plusPerson);
    String sharedText = "";
    if (action == Action.ASK_OPINION) {
      Resources resources = getResources();
      sharedText = resources.getString(R.string.ask_opinion_description_fb, FlayrUser.getInstance().getName(), "\"" + flayrList
        .getName() + "|\" :\n " + flayrList.getShareUrl());
    } else if (action == Action.INVITE_CONTRIBUTOR) {
      sharedText = getResources().getText(R.string.invite_contributor_description_fb)
        .toString() + flayrList.getInviteUrl();
    }
    Intent shareIntent = new com.google.android.gms.plus.j(this)
      .a("text/plain")
      .a((CharSequence) sharedText)
      .a(com.google.android.gms.plus.e.g.a(apiClient), list)
      .a();

    // 999 is matched in onActivityResult to send the analytics event for the action taken.
    startActivityForResult(shareIntent, 999);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Only a share that finishes with RESULT_OK is recorded, under the event that fits the action.
    if (requestCode == 999 && resultCode == Activity.RESULT_OK && action == Action.ASK_OPINION) {
      sendEvent(new com.google.android.gms.analytics.n().a("flayrlist").b("ask_opinion").c("google_plus").a());
    } else if (requestCode == 999 && resultCode == Activity.RESULT_OK && action == Action.INVITE_CONTRIBUTOR) {
      sendEvent(new com.google.android.gms.analytics.n().a("flayrlist").b("invite_contributor").c("google_plus").a());
    }
  }
}
