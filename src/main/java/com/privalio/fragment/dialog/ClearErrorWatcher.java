package com.privalio.fragment.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Added by TextInputDialog to its field: typing clears the error shown by showErrorMessage.
 */
class ClearErrorWatcher implements TextWatcher {
    final TextInputDialog owner;

    ClearErrorWatcher(TextInputDialog textInputDialog) { owner = textInputDialog; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.editText.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
