package com.privalio.ui;

/**
 * Tells the delegate of a FlayredImageView that its checkmark animation has played.
 */
final class CheckAnimationEndRunnable implements Runnable {
    final FlayredImageView view;

    CheckAnimationEndRunnable(FlayredImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.notifyFinished();
    }
}
