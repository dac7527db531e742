package com.privalio.core;

import android.content.Context;
import android.view.View;

/**
 * The "yes" button of the clear-history question: forgets every saved search.
 */
class ClearHistoryListener implements View.OnClickListener {
    final Context context;

    ClearHistoryListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        SearchSuggestionProvider.clearSearchHistory(context);
    }
}
