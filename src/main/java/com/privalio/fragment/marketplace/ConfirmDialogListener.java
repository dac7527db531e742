package com.privalio.fragment.marketplace;

/**
 * Callbacks from ProductAddedConfirmDialog buttons, each called before the dialog dismisses.
 */
public interface ConfirmDialogListener {
    /**
     * Called when user confirm cart actions.
     */
    void onConfirm(ProductAddedConfirmDialog dialog);

    /**
     * Called when user cancel cart actions.
     */
    void onCancel(ProductAddedConfirmDialog dialog);
}
