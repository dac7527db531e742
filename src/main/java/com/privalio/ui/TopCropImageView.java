/*
 * Image view that scales its drawable uniformly to cover the padded area with no translation, so
 * the image stays pinned to the top-left and any overflow is cut off at the bottom or right.
 * fitToView recomputes the matrix in setFrame and again in onLayout.
 */
package com.privalio.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopCropImageView extends ImageView {

    @TargetApi(21)
    public TopCropImageView(Context context, AttributeSet attributes, int defStyle, int defStyleRes) {
        super(context, attributes, defStyle, defStyleRes);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attributes, int defStyle) {
        super(context, attributes, defStyle);
        // MATRIX lets the image matrix set in fitToView take effect.
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attributes) {
        // Passing 0 as defStyle applies no default style attribute.
        super(context, attributes, 0);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Resize the matrix to fit the view
     */
    private void fitToView() {

        Matrix matrix = getImageMatrix();
        float scale;

        // Check if there is a drawable.
        if (getDrawable() != null) {
            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

            // The intrinsic dimensions of the image drawable.
            int drawableWidth = getDrawable().getIntrinsicWidth();
            int drawableHeight = getDrawable().getIntrinsicHeight();

            // A drawable wider in ratio than the view scales by height: an 800x400 image in a
            // 400x300 view gets 0.75, becomes 600x300 and loses 200 px on the right.
            if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
                scale = (float) viewHeight / (float) drawableHeight;
            }
            else {
                // Otherwise it scales by width: 400x800 in a 400x300 view gets 1.0, cropping 500
                // px at the bottom.
                scale = (float) viewWidth / (float) drawableWidth;
            }
            matrix.setScale(scale, scale);

            setImageMatrix(matrix);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitToView();
    }

    @Override
    protected boolean setFrame(int frameLeft, int frameTop, int frameRight, int frameBottom) {
        // This runs before super.setFrame, so getWidth and getHeight still report the old frame;
        // the call in onLayout recomputes with the new size.
        fitToView();
        return super.setFrame(frameLeft, frameTop, frameRight, frameBottom);
    }
}
