/*
 * Runnable that hides FlayrItActivity's flayrView, reaching it through its
 * PurchaseResponseCallback.
 */
package com.torrezo.flayr;

import android.view.View;

class HideProgressTask implements Runnable{
    final PurchaseResponseCallback parent;

    HideProgressTask(PurchaseResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.flayrView.setVisibility(View.GONE);
    }
}
