/*
 * Handles the reply to a create, update or delete from the edit dialog. Loading ends either way,
 * and success notifies the listener and closes the dialog.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.torrezo.flayr.R;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class SaveResponseListener implements ResponseListener<BaseResponse>
{
    final AddressEditDialogFragment fragment;

    SaveResponseListener(AddressEditDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResponse response, boolean fromCache)
    {
        fragment.setLoading(false, false);

        // An unsuccessful reply is shown as a connection error and the dialog stays open.
        if (response.isSuccess())
            fragment.notifyListenerAndDismiss();
        else
            Toast.makeText(fragment.appContext, fragment.appContext.getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }
}
