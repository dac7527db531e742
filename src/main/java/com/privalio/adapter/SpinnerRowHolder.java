package com.privalio.adapter;

import android.widget.Spinner;
import android.widget.TextView;

/**
 * Holds one row's views. The adapter is fixed at construction and the views are assigned later.
 */
class SpinnerRowHolder {
    final AttributeSpinnerAdapter adapter;
    Spinner spinner;
    TextView labelView;

    SpinnerRowHolder(AttributeSpinnerAdapter adapter) {
        this.adapter = adapter;
    }
}
