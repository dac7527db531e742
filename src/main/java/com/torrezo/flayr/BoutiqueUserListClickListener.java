package com.torrezo.flayr;

import android.content.Intent;
import android.view.View;

/**
 *
 * Listener used to display the list of users of the boutique
 */
class BoutiqueUserListClickListener implements View.OnClickListener {
    final BoutiqueDetailActivity activity;

    BoutiqueUserListClickListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The list is built from the current boutique.
        Intent intent = UserListActivity.newIntent(activity, activity.boutique);
        activity.startActivity(intent);
    }

}
