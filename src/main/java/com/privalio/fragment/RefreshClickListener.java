/*
 * Forwards refresh button clicks to FlayrItFragment.onReloadClick, which stops a load in progress
 * or otherwise reloads the page.
 */
package com.privalio.fragment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    private final FlayrItFragment fragment;

    RefreshClickListener(FlayrItFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onReloadClick(view);
    }
}
