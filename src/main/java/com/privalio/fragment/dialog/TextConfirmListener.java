/*
 * Receives the dialog and its entered text when the user confirms.
 */
package com.privalio.fragment.dialog;

public interface TextConfirmListener {
    void onConfirm(TextInputDialog dialog, String text);
}
