package com.torrezo.flayr;

import android.widget.TextView;

import com.privalio.entity.UserEntity;
import com.privalio.util.LinkClickListener;

/**
 * Links of the likes line: a user link opens that user's profile, and the count link (tagged -1)
 * opens the list of everyone who liked the product.
 */
class UserClickHandler implements LinkClickListener {
    final ProductDetailActivity activity;

    UserClickHandler(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLinkClick(TextView view, Object data) {
        if (data instanceof UserEntity) {
            activity.startActivity(ProfileActivity.newIntent(activity, (UserEntity) data));
        } else {
            activity.startActivity(UserListActivity.newIntentForProduct(activity, activity.product));
        }
    }
}
