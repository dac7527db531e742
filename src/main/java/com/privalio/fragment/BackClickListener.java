/*
 * Forwards clicks on the previous button to FlayrItFragment.onBackClick, which steps the WebView
 * back only when online.
 */
package com.privalio.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final FlayrItFragment fragment;

    BackClickListener(FlayrItFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
