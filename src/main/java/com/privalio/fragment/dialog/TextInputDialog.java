/*
 * Dialog fragment that asks for one line of text, with an optional title icon, message, hint and
 * checkbox. newInstance passes these as arguments, and onViewCreated applies them. Confirming
 * through the OK button or the keyboard's done action hands the dialog and the text to the
 * TextConfirmListener without dismissing it. The listener can then show progress with
 * setProgressVisible, show a field error with showError or showErrorMessage, or dismiss. Cancel
 * dismisses.
 */
package com.privalio.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.privalio.ui.FontManager;
import com.wrapp.floatlabelededittext.FloatLabeledEditText;

public class TextInputDialog extends DialogFragment implements TextView.OnEditorActionListener, View.OnClickListener {
    /**
     * Package-visible so ClearErrorTask can reset its error.
     */
    EditText editText;
    Button okButton;
    private TextConfirmListener listener;
    private TextView titleView;
    private TextView messageView;
    private View progressBar;
    private Button cancelButton;
    private FloatLabeledEditText labeledEditText;
    private CheckBox checkBox;

    /**
     * The keys written here are the ones onViewCreated reads back; a titleIcon of 0 or below means
     * no icon.
     */
    public static TextInputDialog newInstance(Context context, String title, @DrawableRes int titleIcon, String text, String hint, String msg, String checkboxText) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("titleIcon", titleIcon);
        args.putString("text", text);
        args.putString("hint", hint);
        args.putString("description", msg);
        args.putString("checkbox", checkboxText);
        return (TextInputDialog) instantiate(context, TextInputDialog.class.getName(), args);
    }

    /**
     * Without a listener, confirming does nothing, and the dialog stays open either way.
     */
    private void submit() {
        if (listener != null) {
            listener.onConfirm(this, editText.getText().toString());
        }
    }

    public TextInputDialog setListener(TextConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Null or empty text hides the message view. Like the other setters, this needs onCreateView
     * to have run, since the views are assigned there.
     */
    public TextInputDialog setMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(msg);
        }
        return this;
    }

    /**
     * The icon is applied only together with a non-empty title.
     */
    public TextInputDialog setTitle(String title, @DrawableRes int titleIcon) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            setTitleIcon(titleIcon);
        }
        return this;
    }

    /**
     * A positive id loads the drawable and uses the default margin as padding; 0 or below clears
     * the left drawable.
     */
    public void setTitleIcon(@DrawableRes int titleIcon) {
        Drawable icon = null;
        if (titleIcon > 0) {
            icon = ContextCompat.getDrawable(getContext(), titleIcon);
            titleView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.margin_default));
        }
        titleView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    /**
     * OK stays disabled while progress shows, so the user cannot submit again meanwhile.
     */
    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        okButton.setEnabled(!visible);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * The hint is set on both the field and its floating label wrapper.
     */
    public TextInputDialog setHint(String hint) {
        editText.setHint(hint);
        labeledEditText.setHint(hint);
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Opens the soft keyboard when the dialog appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Cancel dismisses; OK submits but leaves dismissing to the listener.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                submit();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_edit_text, container);
        editText = (EditText) v.findViewById(R.id.editText);
        labeledEditText = (FloatLabeledEditText) v.findViewById(R.id.floatLabeledEditText);
        editText.setOnEditorActionListener(this);
        editText.addTextChangedListener(new ClearErrorWatcher(this));
        titleView = (TextView) v.findViewById(R.id.text);
        messageView = (TextView) v.findViewById(R.id.text2);
        progressBar = v.findViewById(R.id.progressBar1);
        cancelButton = (Button) v.findViewById(R.id.cancel);
        okButton = (Button) v.findViewById(R.id.ok);
        checkBox = (CheckBox) v.findViewById(R.id.checkBox);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        FontManager.applyDefaultTypefaceToAll(titleView);
        FontManager.applyDefaultTypefaceToAll(messageView);
        FontManager.applyDefaultTypefaceToAll(checkBox);
        // Window features have to be requested before the dialog receives its content view, which
        // is set after onCreateView returns.
        final Dialog dialog = getDialog();
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return v;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any done action is reported as handled; other actions return false and get the default
        // handling.
        boolean handled = false;
        if (EditorInfo.IME_ACTION_DONE == actionId && !TextUtils.isEmpty(editText.getText())) {
            handled = true;
            submit();
        } else if (EditorInfo.IME_ACTION_DONE == actionId && TextUtils.isEmpty(editText.getText())) {
            // an empty field consumes the done action without submitting
            handled = true;
        }
        return handled;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            setTitle(getArguments().getString("title"), getArguments().getInt("titleIcon"));
            setMessage(getArguments().getString("description"));
            setHint(getArguments().getString("hint"));
            editText.setText(getArguments().getString("text"));
            // The checkbox is only made visible here, when its text is non-empty; otherwise it
            // keeps the layout's visibility.
            final String checkbox = getArguments().getString("checkbox", null);
            if (!TextUtils.isEmpty(checkbox)) {
                checkBox.setVisibility(View.VISIBLE);
            }
            checkBox.setText(checkbox);
        }
    }

    public void showError(int message) {
        // Resolves the string resource through the activity, so the fragment must be attached.
        showErrorMessage(getActivity().getString(message));
    }

    public void showErrorMessage(String message) {
        editText.setError(message);
        // Each call posts its own ClearErrorTask, which removes the error after 2000 ms.
        ClearErrorTask runnable = new ClearErrorTask(this);
        editText.postDelayed(runnable, 2000);
    }
}
