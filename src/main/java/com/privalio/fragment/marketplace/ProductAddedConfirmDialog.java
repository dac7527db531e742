/*
 * Non-cancelable dialog fragment with no title and two buttons, ok and cancel. Both buttons go
 * through one ConfirmDialogClickListener to an optional ConfirmDialogListener. The buttons are
 * found in onCreateView and made visible shortly after resume by posted runnables, ok first and
 * then cancel.
 */
package com.privalio.fragment.marketplace;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class ProductAddedConfirmDialog extends DialogFragment {
    Button okButton;
    Button cancelButton;
    /**
     * Set through setListener and read by ConfirmDialogClickListener, which skips the callback
     * while it is null.
     */
    ConfirmDialogListener listener;
    /**
     * Created along with the instance, so one listener serves both buttons.
     */
    private View.OnClickListener clickListener = new ConfirmDialogClickListener(this);

    /**
     * Set listener for yes/no.
     */
    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses cannot dismiss the dialog, and outside touches are blocked in
        // onCreateDialog, so the two buttons are the only way out.
        setCancelable(false);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must come before the dialog's content is set, which happens later when
        // the fragment attaches its view.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_product_added_confirm, container, false);
        okButton = (Button) view.findViewById(R.id.ok);
        cancelButton = (Button) view.findViewById(R.id.cancel);

        okButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

        FontManager.applyTypeface(Font.Regular, okButton);
        FontManager.applyTypeface(Font.Regular, cancelButton);
        FontManager.applyTypeface(Font.Semibold, (TextView) view.findViewById(R.id.titleTextView));

        okButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

        return view;
    }

    @Override
    public void onResume() {
        // The runnables set each button VISIBLE: ok after 20 ms and cancel after 80 ms, each
        // posted on that button's own view.
        okButton.postDelayed(new ShowOkButtonRunnable(this), 20);
        cancelButton.postDelayed(new ShowCancelButtonRunnable(this), 80);
        super.onResume();
    }
}
