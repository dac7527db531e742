package com.privalio.ui;

import android.view.View;

import com.torrezo.flayr.R;

/**
 * Click handler for a tooltip's buttons. It always dismisses the tooltip, then calls okListener
 * for the view with id R.id.ok and cancelListener for any other view, skipping whichever listener
 * is null.
 */
class TooltipClickListener implements View.OnClickListener{
    final TooltipWindow tooltip;

    TooltipClickListener(final TooltipWindow tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                tooltip.dismiss();
                if (tooltip.okListener != null) {
                    tooltip.okListener.onClick(v);
                }
                break;
            default:
                tooltip.dismiss();
                if (tooltip.cancelListener != null) {
                    tooltip.cancelListener.onClick(v);
                }
                break;
        }
    }
}
