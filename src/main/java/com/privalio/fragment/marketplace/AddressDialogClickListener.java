/*
 * Routes clicks on the edit dialog's delete, validate and cancel buttons to the
 * AddressEditDialogFragment by view id, and ignores any other id.
 */
package com.privalio.fragment.marketplace;

import android.view.View;

import com.torrezo.flayr.R;

class AddressDialogClickListener implements View.OnClickListener
{
    final AddressEditDialogFragment fragment;

    AddressDialogClickListener(AddressEditDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.deleteButton:
                fragment.deleteAddress();
                break;
            case R.id.validateButton:
                fragment.validateAndSave();
                break;
            case R.id.cancelButton:
                // A running request is cancelled first, the dialog stays open
                if (fragment.request != null && fragment.request.isRunning())
                {
                    fragment.request.cancel();
                    // setLoading(false, false) re-enables the form and hides both progress bars,
                    // whichever one was showing.
                    fragment.setLoading(false, false);
                    break;
                }

                // dismiss does not fire the dialog's cancel callback, so onCancel is called by
                // hand to notify the registered AddressDialogListener.
                fragment.dismiss();
                fragment.onCancel(fragment.getDialog());
                break;
        }
    }
}
