/*
 * Clears the error on the owning dialog's text field; showErrorMessage posts it to run later.
 */
package com.privalio.fragment.dialog;

class ClearErrorTask implements Runnable {
    final TextInputDialog owner;

    ClearErrorTask(TextInputDialog textInputDialog) { owner = textInputDialog; }

    @Override
    public void run() {
        owner.editText.setError(null);
    }
}
