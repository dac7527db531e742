package com.torrezo.flayr;

import android.support.v7.widget.SearchView;
import android.view.View;

/**
 * Opening the home screen's search view shows the search hub over the feed; closing it brings the
 * feed back.
 */
class SearchHubListener implements View.OnClickListener, SearchView.OnCloseListener {
    final MainActivity activity;

    SearchHubListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSearchHub(true);
    }

    @Override
    public boolean onClose() {
        activity.showSearchHub(false);
        return false;
    }
}
