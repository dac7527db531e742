/*
 * Builds untitled dialogs with a white background from layouts, and shows snackbars.
 * showConfirmDialog and showYesNoDialog resolve the message string and pass through to
 * showAlertDialog, which fills the dialog_alert layout; showDisconnectedDialog uses a fixed layout
 * with its own text. Every button gets a wrapper listener that dismisses the dialog before calling
 * the caller's listener. The dialog methods return the dialog without showing it, so callers must
 * call show(); the snackbar methods all end in showSnackbarWithText, which shows the snackbar
 * itself.
 */
package com.privalio.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torrezo.flayr.R;

public final class Dialogs {
    /**
     * Only the message is resolved here; the two label ids go on to Button.setText as resource
     * ids.
     */
    public static Dialog showConfirmDialog(@NonNull  Context context, @StringRes int messageId, @StringRes int okTextId, @StringRes int skipTextId, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        String message = context.getString(messageId);
        return showAlertDialog(context, message, okTextId, skipTextId, okListener, cancelListener);
    }

    public static Dialog showYesNoDialog(Context context, int messageId, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        String message = context.getString(messageId);
        // Button labels are fixed to the yes and no string resources.
        return showAlertDialog(context, message, R.string.yes, R.string.no, okListener, cancelListener);
    }

    public static Dialog showDisconnectedDialog(@NonNull Context context, View.OnClickListener okListener, View.OnClickListener later) {
        Dialog dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, because the platform
        // rejects window feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);

        // The title and text come from the layout itself; no message is set here.
        dialog.setContentView(R.layout.dialog_disconnected);

        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView text = (TextView) dialog.findViewById(R.id.text);

        Button ok = (Button) dialog.findViewById(R.id.ok);
        Button cancel = (Button) dialog.findViewById(R.id.skip);

        // Only the title uses the semibold font; the body text and both buttons use the app
        // default font.
        FontManager.applyTypefaceToAll(Font.Semibold, title);

        FontManager.applyDefaultTypefaceToAll(text);
        FontManager.applyDefaultTypefaceToAll(ok);
        FontManager.applyDefaultTypefaceToAll(cancel);

        // Either listener may be null; the wrapper still dismisses the dialog.
        ok.setOnClickListener(
                new DialogOkListener(
                        dialog,
                        okListener
                )
        );

        cancel.setOnClickListener(
                new DialogSkipListener(
                        dialog,
                        later
                )
        );

        return dialog;
    }

    public static Dialog showAlertDialog(Context context, String message, int okTextId, int skipTextId, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);

        dialog.setContentView(R.layout.dialog_alert);

        TextView text = (TextView) dialog.findViewById(R.id.text);
        // The message is set as plain text, after the layout has been inflated by setContentView.
        text.setText(message);

        Button ok = (Button) dialog.findViewById(R.id.ok);
        ok.setText(okTextId);
        Button cancel = (Button) dialog.findViewById(R.id.skip);
        cancel.setText(skipTextId);

        ok.setOnClickListener(
                new AlertOkListener(
                        dialog,
                        okListener
                )
        );

        cancel.setOnClickListener(
                new AlertSkipListener(
                        dialog,
                        cancelListener
                )
        );

        return dialog;
    }

    public static Snackbar showSnackbar(@NonNull View root, @StringRes int messageId, int duration) {
        // An actionId of -1 fails the positive check in showSnackbarWithText, so no action button
        // is added and the null listener is never used.
        return showSnackbarWithAction(root, messageId, duration, -1, null);
    }

    public static Snackbar showSnackbarWithAction(@NonNull View root, @StringRes int messageId, int duration, @StringRes int actionId, View.OnClickListener listener) {
        String message = root.getContext().getString(messageId);
        return showSnackbarWithText(root, message, duration, actionId, listener);
    }


    public static Snackbar showSnackbarWithText(@NonNull View root, CharSequence message, int duration, @StringRes int actionId, View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(root, message, duration);
        // Action text takes the accent color from resources, while the message text is forced to
        // white below.
        snackbar.setActionTextColor(ContextCompat.getColor(root.getContext(), R.color.accent));

        View view = snackbar.getView();
        // The message TextView is fetched from the snackbar's view so its font and color can be
        // changed.
        TextView text = (TextView) view.findViewById(R.id.snackbar_text);
        FontManager.applyDefaultTypefaceToAll(text);
        text.setTextColor(Color.WHITE);

        snackbar.show();

        // Only a positive resource id adds an action; 0 or a negative value leaves the snackbar
        // with plain text.
        if (actionId > 0) {
            snackbar.setAction(actionId, listener);
        }

        snackbar.show();
        return snackbar;
    }
}
