package com.privalio.ui;

/**
 * Run when a checkmark animation starts: tells the delegate at once, and again once every frame
 * of the animation has played.
 */
final class CheckAnimationRunnable implements Runnable {
    final FlayredImageView view;

    CheckAnimationRunnable(FlayredImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.notifyStarted();
        int duration = 0;
        for (int i = 0; i < view.checkDrawable.getNumberOfFrames(); i++) {
            duration += view.checkDrawable.getDuration(i);
        }
        view.handler.postDelayed(new CheckAnimationEndRunnable(view), duration);
    }
}
