package com.privalio.core;

import android.content.SearchRecentSuggestionsProvider;

/**
 * The framework's recent-search provider; query returns the saved history, newest first.
 */
public class SuggestionProviderBase extends SearchRecentSuggestionsProvider {

    /**
     * Must be called from the subclass constructor, with the authority the manifest declares.
     */
    protected void setAuthority(String authority, int mode) {
        setupSuggestions(authority, mode);
    }
}
