package com.privalio.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torrezo.flayr.Styleable;

/**
 * Image view that maintains the width to height ratio of its image.
 * <p>Scale mode 0 takes the full width and derives the height from the image ratio.
 * Scale mode 2 wraps the image within the maximum width and height while keeping its ratio.</p>
 */

public class ScaleImageView extends ZandImageView {

    private GestureDetectorCompat gestureDetector;
    ViewClickListener doubleTapListener;

    /**
     * The current scale mode for this image view.
     */
    protected int scaleMode;

    /**
     * Constructs a new <code>ScaleImageView</code>.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            // The theme lookup is skipped in edit mode, so the layout preview measures with scale
            // mode 0.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleable.ScaleImageView, 0, 0);
            try {
                this.scaleMode = typedArray.getInteger(0, 0);
            } finally {
                typedArray.recycle();
            }
        }
    }

    protected void initGestureDetector() {
        gestureDetector = new GestureDetectorCompat(getContext(), new DoubleTapListener(this));
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // With no entity or an unknown size, it falls back to a square the width of the spec.
        if (entity == null || entity.getWidth() <= 0 || entity.getHeight() <= 0) {
            int measuredSpec = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(measuredSpec, measuredSpec);
        }
        else if (scaleMode == 0 || Build.VERSION.SDK_INT < 16) {
            final float scale = (float) entity.getHeight() / (float) entity.getWidth();
            final int width = MeasureSpec.getSize(widthMeasureSpec);

            // For a 400x300 entity at 800 px wide, the scale is 0.75 and the height is 600.
            setMeasuredDimension(width, Math.round(width * scale));
        }
        else if (Build.VERSION.SDK_INT >= 16) {
            // Super is measured first so that any mode other than 0 or 2, and any exact spec,
            // keeps ImageView's own result.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Scale mode 2: wrap
            if (scaleMode == 2) {
                final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
                final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
                //Must be wrap_content or at most
                if (widthSpecMode != MeasureSpec.EXACTLY && heightSpecMode != MeasureSpec.EXACTLY) {
                    //Calculate width
                    final int maxIntrinsicWidth;
                    if (widthSpecMode == MeasureSpec.AT_MOST) {
                        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
                        maxIntrinsicWidth = Math.min(widthSpecSize, this.getMaxWidth());
                    }
                    else {
                        //MeasureSpec.UNSPECIFIED
                        maxIntrinsicWidth = this.getMaxWidth();
                    }
                    //Calculate height
                    final int maxIntrinsicHeight;
                    if (heightSpecMode == MeasureSpec.AT_MOST) {
                        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
                        maxIntrinsicHeight = Math.min(heightSpecSize, this.getMaxHeight());
                    }
                    else {
                        //MeasureSpec.UNSPECIFIED
                        maxIntrinsicHeight = this.getMaxHeight();
                    }
                    //Calculate image sizes
                    final int intrinsicWidth = entity.getWidth();
                    final int intrinsicHeight = entity.getHeight();
                    // The ratio is width over height; for an 800x600 image it is about 1.33.
                    final float intrinsicRatio = (float) intrinsicWidth / (float) intrinsicHeight;
                    //Calculate image width first
                    int actualWidth = Math.min(maxIntrinsicWidth, Math.max(intrinsicWidth, this.getSuggestedMinimumWidth()));
                    int actualHeight = (int) ((float) actualWidth / intrinsicRatio);
                    actualHeight = Math.max(actualHeight, this.getSuggestedMinimumHeight());
                    actualHeight = Math.min(actualHeight, maxIntrinsicHeight);
                    actualWidth = (int) ((float) actualHeight * intrinsicRatio);
                    // The minimum height can push the width past the limit again, so the width is
                    // capped once more and the height is derived from it.
                    if (actualWidth > maxIntrinsicWidth) {
                        actualWidth = maxIntrinsicWidth;
                        actualHeight = (int) ((float) actualWidth / intrinsicRatio);
                    }
                    //Set dimensions
                    this.setMeasuredDimension(actualWidth, actualHeight);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once a double-tap listener is set, every touch goes to the gesture detector and the
        // default click handling is bypassed.
        return gestureDetector == null ? super.onTouchEvent(event) : gestureDetector.onTouchEvent(event);
    }

    public void setOnDoubleTapListener(ViewClickListener listener) {
        this.doubleTapListener = listener;
        if (listener != null)
            initGestureDetector();
    }
}
