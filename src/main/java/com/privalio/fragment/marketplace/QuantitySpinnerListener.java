/*
 * Keeps the edition fragment's quantity in step with the spinner's selected item and refreshes the
 * total after each selection.
 */
package com.privalio.fragment.marketplace;

import android.view.View;
import android.widget.AdapterView;

class QuantitySpinnerListener implements AdapterView.OnItemSelectedListener {
    final ProductEditionAbstractFragment fragment;

    QuantitySpinnerListener(ProductEditionAbstractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected item's text is parsed as an integer, so spinner items must print as plain
        // numbers or parseInt throws NumberFormatException. The position argument is ignored.
        fragment.quantity = Integer.parseInt(fragment.mQuantitySpinner.getSelectedItem().toString());

        ProductEditionAbstractFragment.refreshTotalPrice(fragment);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
