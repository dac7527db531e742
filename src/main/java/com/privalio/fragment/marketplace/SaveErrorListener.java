/*
 * On a failed create, update or delete, re-enables the edit dialog's form and shows a connection
 * error, leaving the dialog open for another try.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class SaveErrorListener implements ErrorListener
{
    final AddressEditDialogFragment fragment;

    SaveErrorListener(AddressEditDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error)
    {
        fragment.setLoading(false, false);
        Toast.makeText(fragment.appContext, fragment.appContext.getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }
}
