/*
 * Reacts to any attribute selection change by setting the edition fragment's loaded flag and
 * asking it for a new price. The adapter and the selection are not read.
 */
package com.privalio.fragment.marketplace;

import android.util.SparseIntArray;

import com.privalio.adapter.AttributeSelectionListener;
import com.privalio.adapter.AttributeSpinnerAdapter;

class QuantityChangedHandler implements AttributeSelectionListener {
    final ProductEditionAbstractFragment fragment;

    QuantityChangedHandler(ProductEditionAbstractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(AttributeSpinnerAdapter adapter, SparseIntArray selection) {
        // The flag is set before the request, so it is already true when the price response
        // arrives.
        fragment.loaded = true;
        fragment.requestPrice();
    }
}
