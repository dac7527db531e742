/*
 * Shows a full-screen confirmation dialog with a sign-in button and a cancel button, and reports
 * the choice to an optional InstagramDialogListener before closing itself. onCreate sets the
 * full-screen style. onCreateView inflates the layout, binds the annotated views through
 * ButterKnife and applies fonts. onViewCreated then makes the main content visible. Both buttons
 * go through onClick, which picks the callback by view id.
 */
package com.privalio.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrezo.flayr.R;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class AdInstagramDialog extends DialogFragment {

    @BindView(R.id.mainContent) protected View mMainContent;
    @BindView(R.id.instagram_sign_in) protected Button mOk;
    @BindView(R.id.cancel) protected Button mCancel;
    @BindView(R.id.titleTextView) protected TextView mTitleTextView;
    @BindView(R.id.descTextView) protected TextView mDescTextView;

    /**
     * Optional and set through setListener; without it, either button only dismisses the dialog.
     */
    private InstagramDialogListener listener;

    public void setListener(InstagramDialogListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.instagram_sign_in, R.id.cancel})
    public void onClick(View view) {
        // The listener is told first and the dialog is dismissed after, so the callback still sees
        // a live fragment; a null listener goes straight to dismissal.
        switch (view.getId()) {
            case R.id.instagram_sign_in:
                if (listener != null)
                    listener.onConfirm(this);
                dismiss();
                break;
            case R.id.cancel:
                if (listener != null)
                    listener.onCancel(this);
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate rather than onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_instagram_confirm, container, false);
        // Binding has to come before the font calls below, because they read the bound fields.
        ButterKnife.bind(this, view);

        FontManager.applyTypeface(Font.Regular, mOk);
        FontManager.applyTypeface(Font.Regular, mCancel);
        FontManager.applyTypeface(Font.SatisfyRegular, mTitleTextView);
        FontManager.applyTypeface(Font.Regular, mDescTextView);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainContent.setVisibility(View.VISIBLE);
    }
}
