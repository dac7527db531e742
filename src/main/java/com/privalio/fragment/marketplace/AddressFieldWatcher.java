/*
 * One watcher shared by all fields of an AddressEditDialogFragment keeps each field's required
 * error in step with its text. Before the first validate it only clears errors; afterwards,
 * emptying a field shows the error again.
 */
package com.privalio.fragment.marketplace;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class AddressFieldWatcher implements TextWatcher
{
    final AddressEditDialogFragment fragment;

    AddressFieldWatcher(AddressEditDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Find the field whose text has just changed
        for (int viewId : fragment.fieldIds)
        {
            EditText formField = (EditText) fragment.rootView.findViewById(viewId);

            // The watcher gets no view, so the changed field is found by comparing Editable
            // instances by identity.
            if (formField.getEditableText() != s)
                continue;

            String value = formField.getText().toString().trim();

            // Text of only whitespace counts as empty, as in validateAndSave.
            if (!value.isEmpty())
                formField.setError(null);
            else if (fragment.showErrors)
                formField.setError(fragment.requiredFieldError);

            break;
        }
    }
}
