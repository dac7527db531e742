package com.privalio.core;

import android.content.Context;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.UserEntityResponse;

/**
 * Merges the user fetched by FlayrUser.refresh, saves it and tells the screens; a failed reply
 * changes nothing.
 */
final class UserRefreshCallback implements ResponseListener<UserEntityResponse> {
    final Context context;

    UserRefreshCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(UserEntityResponse response, boolean cached) {
        if (response.isSuccess()) {
            FlayrUser.getInstance().update(response);
            FlayrUser.getInstance().save(context);
            AppNotifier.getInstance().notifyUserInfoUpdated();
        }
    }
}
