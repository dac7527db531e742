/*
 * Relative layout that measures itself as a square of the smaller spec size. In onLayout it then
 * rewrites its own layout params to that square and lays its children out in a box as tall as it
 * is wide. squareSizePx holds the last chosen size and reads -1 before the first measure.
 */
package com.privalio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    private int squareSizePx = -1;

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public int getSquareSizePx() {
        return squareSizePx;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // The layout params are squared to the smaller of the two measured dimensions.
        squareSizePx = Math.min(getMeasuredHeight(), getMeasuredWidth());
        layoutParams.height = squareSizePx;
        layoutParams.width = squareSizePx;
        setLayoutParams(layoutParams);

        setMeasuredDimension(squareSizePx, squareSizePx);
        // The bottom passed on is top plus the width, so the children see a square frame.
        super.onLayout(changed, left, top, right, top + right - left);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Use the smaller of the two sizes.
        int size = widthSpecSize;
        // An exact width of 0 keeps 0; otherwise an exact height of 0, or any height no larger
        // than the width, takes the height. Example: 1080 wide and 1920 tall gives 1080.
        if (widthSpecMode != MeasureSpec.EXACTLY || widthSpecSize != 0) {
            if (heightSpecMode == MeasureSpec.EXACTLY && heightSpecSize == 0) {
                size = heightSpecSize;
            }
            else if (widthSpecSize >= heightSpecSize) {
                size = heightSpecSize;
            }
        }

        squareSizePx = size;

        int newMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(newMeasureSpec, newMeasureSpec);
    }
}
