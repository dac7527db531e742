/*
 * Receives the full array of selected colors after each selection change.
 */
package com.privalio.adapter;

import com.privalio.entity.ProductSearchEntity.FilterColor;

public interface ColorSelectionListener {
    void onColorsSelected(FilterColor[] colors);
}
