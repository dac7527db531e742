/*
 * Starts one cart request whose success and error listeners both hold this runnable and reach the
 * activity through it.
 */
package com.torrezo.flayr;

import com.privalio.request.CartRequest;

class CartRefreshRunnable implements Runnable {
    final MainActivity activity;

    CartRefreshRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        (new CartRequest(new CartSizeCallback(this), new CartErrorListener(this))).execute();
    }

}
