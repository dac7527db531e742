package com.privalio.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Handler bound to a tooltip. Only message code 100 has any effect, and the null and isShowing
 * checks mean a late or repeated message does nothing once the popup has already closed.
 */
class TooltipDismissHandler extends Handler {
    final TooltipWindow tooltip;
    TooltipDismissHandler(final TooltipWindow tooltip){
        this.tooltip = tooltip;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // message that dismisses the popup if it is still showing
            case 100:
                if (tooltip.popupWindow != null && tooltip.popupWindow.isShowing()) {
                    tooltip.popupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
