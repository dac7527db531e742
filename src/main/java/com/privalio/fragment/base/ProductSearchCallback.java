/*
 * Receives a search result entity, a signal that the search completed, or notice that it was
 * cleared.
 */
package com.privalio.fragment.base;

import com.privalio.entity.ProductSearchEntity;

public interface ProductSearchCallback {

    void onSearchResult(ProductSearchEntity entity);

    void onSearchCompleted();

    void onSearchCleared();
}
