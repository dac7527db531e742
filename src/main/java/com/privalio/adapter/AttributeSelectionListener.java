/*
 * Receives the adapter and a copy of its attribute-to-value selections on each change.
 */
package com.privalio.adapter;

import android.util.SparseIntArray;

public interface AttributeSelectionListener {
    public void onSelectionChanged(AttributeSpinnerAdapter adapter, SparseIntArray selections);
}
