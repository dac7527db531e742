package com.privalio.ui;

/**
 * Polls a FlayredImageView's frame animation every 200 ms until the drawable shows its last frame.
 * It then removes pending completionRunnable posts and, if a delegate is set, calls notifyStarted
 * when checked is false or notifyFinished when checked is true.
 */
class FrameAnimationRunnable implements Runnable{
    final FlayredImageView imageView;

    FrameAnimationRunnable(final FlayredImageView imageView){
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // The frames are compared by reference against the frame at index count minus one.
        if (imageView.checkDrawable.getCurrent() ==
                imageView.checkDrawable.getFrame(imageView.checkDrawable.getNumberOfFrames() -1)){
            imageView.handler.removeCallbacks(imageView.completionRunnable);
            if (imageView.delegate != null){
                if (!imageView.checked){
                    imageView.notifyStarted();
                } else {
                    imageView.notifyFinished();
                }
            }
        } else {
            imageView.handler.postDelayed(this, 200L);
        }
    }
}
