/*
 * Swaps this view's image between a looping flower animation and a one-shot checkmark animation,
 * played forward or backward. startLoading and stopAnimation act on whatever drawable is current.
 * Both checkmark methods store the new drawable in checkDrawable, record the direction in checked
 * and run completionRunnable at once, but only after a delegate has been set. The delegate sits in
 * a WeakReference, so each notify method checks both the reference and its target before calling
 * it.
 */
package com.privalio.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torrezo.flayr.R;
import com.privalio.callback.ActionListener;

import java.lang.ref.WeakReference;

/**
 * Plays a loading flower or a checkmark animation and reports start and finish to a weakly held
 * delegate, which does not keep a screen alive: onCancel when a checkmark starts, onConfirm when
 * it has played.
 */
public class FlayredImageView extends ImageView {

    AnimationDrawable checkDrawable;
    WeakReference<ActionListener> delegate;
    /**
     * Created with the looper of the thread that constructs the view.
     */
    Handler handler = new Handler();
    boolean checked = false;
    Runnable completionRunnable = new CheckAnimationRunnable(this);

    public FlayredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    /**
     * Builds a new drawable with the same frames and durations in reverse order: with three
     * frames, index 0 takes frame 2, index 1 takes frame 1 and index 2 takes frame 0. Callers
     * switch it to one-shot afterwards.
     */
    private AnimationDrawable reverseFrames(AnimationDrawable frames) {
        AnimationDrawable animation = new AnimationDrawable();
        int frameCount = frames.getNumberOfFrames();
        for (int index = 0; index < frameCount; index++) {
            animation.addFrame(frames.getFrame(frameCount - index - 1), frames.getDuration(frameCount - index - 1));
        }
        animation.setOneShot(false);
        return animation;
    }

    final void notifyStarted() {
        if (delegate != null && delegate.get() != null)
            delegate.get().onCancel();
    }

    final void notifyFinished() {
        if (delegate != null && delegate.get() != null)
            delegate.get().onConfirm();
    }

    public void startLoading() {

        setImageResource(R.drawable.gif_flower);
        // Held in a local, so the checkDrawable field still holds the last checkmark.
        AnimationDrawable checkDrawable = (AnimationDrawable) getDrawable();

        checkDrawable.start();
    }

    public void stopAnimation() {
        // The instanceof test is also false for null, so a missing or still image is left alone.
        if (getDrawable() != null && getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable flowerDrawable = (AnimationDrawable) getDrawable();
            flowerDrawable.stop();
        }
    }

    public void showCheckmark() {
        checked = false;
        setImageResource(R.drawable.gif_check);

        checkDrawable = (AnimationDrawable) getDrawable();

        checkDrawable.setOneShot(true);
        checkDrawable.setVisible(false, true);
        checkDrawable.start();
        if (delegate != null) {
            completionRunnable.run();
        }
    }

    public void showReversedCheckmark() {
        checked = true;
        setImageDrawable(reverseFrames((AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.gif_check)));
        checkDrawable = (AnimationDrawable) getDrawable();
        checkDrawable.setOneShot(true);
        checkDrawable.setVisible(false, true);
        checkDrawable.start();
        if (delegate != null) {
            completionRunnable.run();
        }
    }

    public void setDelegate(ActionListener delegate) {
        this.delegate = new WeakReference<ActionListener>(delegate);
    }
}
