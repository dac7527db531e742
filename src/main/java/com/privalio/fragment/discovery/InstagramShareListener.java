/*
 * Handles the Bitly result for an Instagram share. On status 200 it copies the share wording, with
 * the short link in it, to the clipboard and then asks in a dialog whether to go on to Instagram.
 * Any other status shows a connection-error toast.
 */
package com.privalio.fragment.discovery;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.torrezo.flayr.R;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.ShortenResponse;
import com.privalio.ui.Dialogs;

class InstagramShareListener implements ResponseListener<ShortenResponse> {

    final CollectionDiscoveryFragment fragment;

    InstagramShareListener(CollectionDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ShortenResponse response, boolean local) {
        // Nothing runs when the fragment has no context or is no longer visible, so the dialog is
        // never shown for a screen the user has left.
        if (fragment.getContext() != null && fragment.isVisible()) {
            fragment.setLoading(false);

            if (response.getStatusCode() == 200) {
                ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", fragment.getContext().getString(R.string.collection_share_instagram_wording, response.getData().getLink()));
                clipboard.setPrimaryClip(clip);

                // Continue is handled by OpenInstagramListener; cancel gets no listener.
                Dialog dialog = Dialogs.showAlertDialog(fragment.getContext(), fragment.getString(R.string.collection_share_instagram_dialog), R.string.continue_, R.string.cancel, new OpenInstagramListener(this), null);
                dialog.show();
            } else {
                Toast.makeText(fragment.getContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
