package com.torrezo.flayr;

import android.view.View;

/**
 * Dispatches clicks for the boutique detail buttons by view id; unknown ids are ignored.
 */
class BoutiqueDetailClickListener implements View.OnClickListener {
    final BoutiqueDetailActivity activity;

    BoutiqueDetailClickListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.showSelectionButton:
                // Selection and follow are gated by a per-boutique key checked through isAllowed.
                if (activity.isAllowed(BoutiqueDetailActivity.boutiqueKey(activity, activity.boutique.getId())))
                    activity.openSelection();
                break;
            case R.id.sortByButton:
                activity.openSortOptions();
                break;
            case R.id.followButton:
                if (activity.isAllowed(BoutiqueDetailActivity.boutiqueKey(activity, activity.boutique.getId()))) {
                    // The current button label decides the action, so it must match the follow
                    // string exactly.
                    if (activity.followButton.getText().equals(activity.getResources().getString(R.string.follow))) {
                        // The label flips before the request, ahead of its result.
                        activity.followButton.setText(R.string.followed);
                        activity.followBoutique();
                    } else {
                        activity.followButton.setText(R.string.follow);
                        activity.unfollowBoutique();
                    }
                }
                break;
            case R.id.retryButton:
                // Retry passes true to loadBoutique.
                activity.loadBoutique(true);
                break;
            case R.id.shopButton:
                activity.startActivity(InAppBrowserActivity.createIntent(activity, activity.boutique.getBoutiqueUrl(), activity.getString(R.string.screen_name_browser_go_shop)));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;


        }
    }
}
