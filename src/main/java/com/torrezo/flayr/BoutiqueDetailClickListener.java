/*
 * Routes clicks from the boutique detail screen's buttons, by view id, to the activity's actions:
 * giving an opinion, sorting, toggling follow, retrying the product load and opening the shop in
 * the in-app browser. Any other id is ignored.
 */
package com.torrezo.flayr;

import android.view.View;

class BoutiqueDetailClickListener implements View.OnClickListener {
    final BoutiqueDetailActivity activity;

    BoutiqueDetailClickListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.showSelectionButton:
                // Selection and follow need a signed-in user; the login dialog carries this boutique's intent.
                if (activity.requireLogin(BoutiqueDetailActivity.newIntent(activity, activity.boutique.getId())))
                    activity.openGiveOpinion();
                break;
            case R.id.sortByButton:
                activity.showSortDialog();
                break;
            // As with selection, following goes ahead only when requireLogin returns true.
            case R.id.followButton:
                if (activity.requireLogin(BoutiqueDetailActivity.newIntent(activity, activity.boutique.getId()))) {
                    // The button label holds the follow state. A label equal to the follow string
                    // switches to followed and loads the details; any other label switches back to
                    // follow and loads the summary.
                    if (activity.followButton.getText().equals(activity.getResources().getString(R.string.follow))) {
                        activity.followButton.setText(R.string.followed);
                        activity.loadBoutiqueDetails();
                    } else {
                        activity.followButton.setText(R.string.follow);
                        activity.loadBoutiqueSummary();
                    }
                }
                break;
            case R.id.retryButton:
                // Retry reloads the products with the loader shown.
                activity.loadProducts(true);
                break;
            case R.id.shopButton:
                // Opens the boutique's URL in the in-app browser, tagged with the browser screen
                // name, using the slide_in_right and slide_out_left animations.
                activity.startActivity(InAppBrowserActivity.createIntentWithSource(activity, activity.boutique.getBoutiqueUrl(), activity.getString(R.string.screen_name_browser_go_shop)));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;


        }
    }
}
