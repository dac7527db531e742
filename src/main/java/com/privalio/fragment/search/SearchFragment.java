/*
 * Contract for fragments whose results follow a search query string.
 */
package com.privalio.fragment.search;

public interface SearchFragment {

    /**
     * Bundle key for the query, prefixed with this interface's class name.
     */
    String KEY_QUERY = SearchFragment.class.getName() + ".KEY_QUERY";

    void updateQuery(String text, boolean search);
}
