package com.torrezo.flayr;

import android.view.View;

/**
 * Shared by the buy button and the flayr toggle of the options menu: buy opens the attributes
 * dialog, flayr flays the product or opens the collection chooser.
 */
class ButtonClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    ButtonClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buyButton:
                activity.showAttributesDialog();
                break;
            case R.id.flayrButton:
                activity.syncFlayredState();
                break;
        }
    }
}
