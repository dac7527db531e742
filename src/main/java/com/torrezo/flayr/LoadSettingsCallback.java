/*
 * Applies notification settings fetched from the server. On success it copies the five flags onto
 * the current user, saves the user, and then sets the matching checkboxes; an unsuccessful
 * response changes nothing.
 */
package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.reponse.NotificationSettingsResponse;

class LoadSettingsCallback implements ResponseListener<NotificationSettingsResponse> {
  final NotificationSettingsActivity activity;

  LoadSettingsCallback(NotificationSettingsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onResponse(NotificationSettingsResponse response, boolean isCached) {
    if (response.isSuccess()) {
      FlayrUser.getInstance().getUser().setSocial(response.isSocial());
      FlayrUser.getInstance().getUser().setFashionDeals(response.isFashionDeals());
      FlayrUser.getInstance().getUser().setDeals(response.isDeals());
      FlayrUser.getInstance().getUser().setPrivateSales(response.isPrivateSales());
      FlayrUser.getInstance().getUser().setPartners(response.isPartners());
      FlayrUser.getInstance().save(activity);
      // The checkboxes take their values from the response, the same values just saved on the
      // user, so both match the server.
      activity.socialCheckBox.setChecked(response.isSocial());
      activity.fashionDealsCheckBox.setChecked(response.isFashionDeals());
      activity.dealsCheckBox.setChecked(response.isDeals());
      activity.privateSalesCheckBox.setChecked(response.isPrivateSales());
      activity.partnersCheckBox.setChecked(response.isPartners());
    }
  }
}
