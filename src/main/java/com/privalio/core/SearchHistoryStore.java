package com.privalio.core;

import android.content.Context;
import android.provider.SearchRecentSuggestions;

/**
 * The recent-search history kept by SearchSuggestionProvider: each saved query keeps its search
 * type (the provider's "EXTRA_SEARCH_*" value) as its second line.
 */
public class SearchHistoryStore extends SearchRecentSuggestions {

    public SearchHistoryStore(Context context, String authority, int mode) {
        super(context, authority, mode);
    }

    public void save(String query, String extraData) {
        saveRecentQuery(query, extraData);
    }

    public void clear() {
        clearHistory();
    }
}
