/*
 * Image view that measures to the full available width, with either a fixed height derived from
 * 200 or a height that follows the drawable's aspect ratio, as chosen by setForceHeight.
 */
package com.privalio.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.privalio.util.ImageFiles;

public class ResizableImageView extends ImageView {

    boolean forceHeight = false;

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (forceHeight) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 200;
            height = ImageFiles.dpToPx(height, getContext());
            setMeasuredDimension(width, height);
        }
        else {
            Drawable d = getDrawable();

            if (d != null) {

                int width = MeasureSpec.getSize(widthMeasureSpec);
                // Example: 300 px wide with a 400x200 drawable gives ceil(300 * 200 / 400) = 150.
                int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
                setMeasuredDimension(width, height);
            }
            else {
                // Without a drawable there is no ratio, so the base measurement is used.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    public void setForceHeight(boolean forceHeight) {
        this.forceHeight = forceHeight;
        // CENTER_CROP fills the fixed box; FIT_XY is enough when the box already matches the image
        // ratio.
        if (forceHeight) {
            setScaleType(ScaleType.CENTER_CROP);
        }
        else {
            setScaleType(ScaleType.FIT_XY);
        }
    }
}
