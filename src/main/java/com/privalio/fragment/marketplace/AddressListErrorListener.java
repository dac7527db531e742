/*
 * When loading the address list fails, it hides the spinner, shows a connection error toast and
 * closes the selection dialog.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class AddressListErrorListener implements ErrorListener
{
    final AddressSelectionDialogFragment fragment;

    AddressListErrorListener(AddressSelectionDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error)
    {
        // Once the fragment is detached its activity and resources can no longer be used, so the
        // failure is dropped.
        if (!fragment.isAdded())
        {
            return;
        }
        fragment.setListLoading(false);
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        fragment.dismiss();
    }
}
