/*
 * Handles the keyboard search action of the toolbar URL field, mUrlEditText, to which onCreateView
 * attaches it.
 */
package com.privalio.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FirstUrlActionListener implements TextView.OnEditorActionListener {
    private final FlayrItFragment fragment;

    FirstUrlActionListener(FlayrItFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false so the editor keeps its default behaviour; search loads
        // whatever text is in the field.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.loadUrlFromInput();
            fragment.mZandButton.setEnabled(true);
            return true;
        }
        return false;
    }
}
