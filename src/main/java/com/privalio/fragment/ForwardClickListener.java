/*
 * Forwards clicks on the next button to FlayrItFragment.onForwardClick, which steps the WebView
 * forward only when online.
 */
package com.privalio.fragment;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    private final FlayrItFragment fragment;

    ForwardClickListener(FlayrItFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onForwardClick(view);
    }
}
