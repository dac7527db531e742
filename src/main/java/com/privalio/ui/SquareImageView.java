/*
 * Image view that measures as usual and then replaces its height with the measured width.
 */
package com.privalio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * SquareImageView is an implementation of ImageView that forces a square ratio.
 */

public class SquareImageView extends ImageView {

    private int squareSize = -1;

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width wins: a 300x500 measurement ends as 300x300, even if that exceeds the height spec.
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
