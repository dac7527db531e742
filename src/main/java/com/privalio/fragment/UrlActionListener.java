/*
 * Handles the search action of the first-screen address field, mFirstUrlEditText, moving the user
 * onto the browser page.
 */
package com.privalio.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class UrlActionListener implements TextView.OnEditorActionListener {
    private final FlayrItFragment fragment;

    UrlActionListener(FlayrItFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Empty text returns false, leaving the keyboard action to its default.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && fragment.mFirstUrlEditText.getText().length() > 0) {
            // Copied first because loadUrlFromInput reads mUrlEditText, not this field.
            fragment.mUrlEditText.setText(fragment.mFirstUrlEditText.getText());
            fragment.mViewFlipper.setDisplayedChild(1);
            fragment.loadUrlFromInput();
            fragment.mZandButton.setEnabled(true);
            fragment.mWebView.requestFocus();
            return true;
        }
        return false;
    }
}
