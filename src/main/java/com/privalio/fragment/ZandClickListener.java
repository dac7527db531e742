/*
 * Forwards zand button clicks to FlayrItFragment.openExternalFlayrIt, which launches the external
 * flow for the current page URL.
 */
package com.privalio.fragment;

import android.view.View;

class ZandClickListener implements View.OnClickListener {
    private final FlayrItFragment fragment;

    ZandClickListener(FlayrItFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openExternalFlayrIt();
    }
}
