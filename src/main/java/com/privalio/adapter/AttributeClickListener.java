/*
 * Lets a tap anywhere on an attribute row open that row's spinner. getView turns off direct
 * spinner clicks and puts this listener on the row, and onClick calls performClick on the spinner.
 */
package com.privalio.adapter;

import android.view.View;

class AttributeClickListener implements View.OnClickListener {
    final AttributeSpinnerAdapter adapter;
    final AttributeViewHolder holder;

    AttributeClickListener(AttributeSpinnerAdapter adapter, AttributeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.spinner.performClick();
    }
}
