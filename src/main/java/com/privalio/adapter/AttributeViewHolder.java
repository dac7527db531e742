/*
 * Holds one attribute row's spinner and label, together with the adapter that fills the spinner.
 */
package com.privalio.adapter;

import android.widget.Spinner;
import android.widget.TextView;

class AttributeViewHolder {
    final AttributeSpinnerAdapter adapter;
    Spinner spinner;
    TextView label;

    AttributeViewHolder(AttributeSpinnerAdapter adapter) {
        this.adapter = adapter;
    }
}
