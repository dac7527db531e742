/*
 * Lets a list ask whether another page exists and ask for it to be loaded.
 */
package com.privalio.fragment.base;

public interface PaginationListener {

    boolean hasNextPage();
    void onLoadNextPage();

}
