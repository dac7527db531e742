/*
 * Dialog listener that applies the row picked in the currency dialog built by
 * CurrencyPickerClickListener, updating both the visible label and flayrEntity's currency code.
 */
package com.torrezo.flayr;

import android.content.DialogInterface;

class CurrencyChoiceListener implements DialogInterface.OnClickListener {
    final CurrencyPickerClickListener parentListener;

    CurrencyChoiceListener(CurrencyPickerClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int select) {
        // Index 0 is the euro row and 1 the dollar row, matching the option order in
        // CurrencyPickerClickListener; any other index changes nothing but still closes the
        // dialog.
        switch (select) {
            case 0:
                parentListener.activity.currencyView.setText(parentListener.activity.getResources().getString(R.string.eur));
                parentListener.activity.flayrEntity.setCurrency("EUR");
                break;
            case 1:
                parentListener.activity.currencyView.setText(parentListener.activity.getResources().getString(R.string.dol));
                parentListener.activity.flayrEntity.setCurrency("USD");
                break;
        }
        // Dismissing here closes the dialog as soon as a row is tapped, so no confirm button is
        // needed.
        dialog.dismiss();
    }
}
