/*
 * An ImageView that loads an ImageEntity's encoded URL with Picasso. The constructor reads two XML
 * attributes: index 1 as noCache and index 0 as maxSize. These shape every request: noCache skips
 * the memory cache, an entity without a size is fitted and center-cropped, and a positive maxSize
 * caps the width while keeping the aspect ratio. The boolean overload can also add a palette
 * transformation, whose result reaches the listener only if setPaletteChangeListener was called
 * before loading.
 */
package com.privalio.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.torrezo.flayr.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.privalio.entity.ImageEntity;
import com.privalio.ui.palette.PaletteTransformation;

public class ZandImageView extends ImageView {
    PaletteListener paletteListener;
    protected boolean noCache;
    /**
     * -1 means no width cap; it stays -1 when the attribute is absent or the view is in edit mode.
     */
    protected int maxSize = -1;

    protected ImageEntity entity;

    public ZandImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview the attributes are not read, so the defaults stay in place.
        if (!isInEditMode()) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ZandImageView, 0, 0);
            try {
                noCache = a.getBoolean(1, false);
                maxSize = a.getLayoutDimension(0, -1);
            } finally {
                // The TypedArray is recycled in finally, so it is released even if reading an
                // attribute throws.
                a.recycle();
            }
        }
    }


    public void loadImage(ImageEntity image, boolean setZandFixedSize){
        // Passes false for the palette, so the plain into(this) path below is used.
        loadImage(image, setZandFixedSize, false);
    }

    public void loadImage(ImageEntity image, boolean setZandFixedSize, View root){
        this.entity = image;
        if (getContext() != null &&
                entity.getEncodedUrl() != null &&
                entity.getEncodedUrl().length() > 0) {

            RequestCreator rq = Picasso
                    .with(getContext())
                    .load(entity.getEncodedUrl());

            // This overload only skips the memory-cache lookup; the boolean overload also passes
            // NO_STORE.
            if (noCache){
                rq.memoryPolicy(MemoryPolicy.NO_CACHE);
            }

            // Without known dimensions, fit() waits until the view is measured and then crops the
            // image to fill it.
            if (entity.getWidth() <= 0 || entity.getHeight() <= 0) {
                rq.fit().centerCrop();
            } else if (maxSize > 0) {
                // Example with maxSize 500: a 1000x800 image becomes 500 by round(0.8*500)=400,
                // while a 300x800 image is resized to its own 300x800.
                int width = entity.getWidth() < maxSize ? entity.getWidth() : maxSize;
                int height = !(width == maxSize) ? entity.getHeight() : Math.round((this.entity.getHeight() / (float) this.entity.getWidth()) * width);
                // limit the width to maxSize, scaling the height to keep the aspect ratio
                rq.resize(width, height);
            }

            // ImageLoadCallback takes no action on either outcome.
            rq.into(this, new ImageLoadCallback(this));
        }
    }

    public void loadImage(ImageEntity image, boolean setZandFixedSize, boolean needPaletteSet) {
        this.entity = image;
        // entity is assigned before this check, so a null image still replaces the stored entity
        // while leaving the current drawable unchanged.
        if (this.entity != null &&
                getContext() != null &&
                entity.getEncodedUrl() != null &&
                entity.getEncodedUrl().length() > 0) {

            RequestCreator rq = Picasso
                    .with(getContext())
                    .load(entity.getEncodedUrl());

            if (noCache){
                // NO_CACHE skips reading the memory cache, and NO_STORE keeps the decoded result
                // out of it.
                rq.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            }

            if (entity.getWidth() <= 0 || entity.getHeight() <= 0) {
                rq.fit().centerCrop();
            } else if (maxSize > 0) {
                int width = entity.getWidth() < maxSize ? entity.getWidth() : maxSize;
                int height = !(width == maxSize) ? entity.getHeight() : Math.round((this.entity.getHeight() / (float) this.entity.getWidth()) * width);
                // limit the width to maxSize, scaling the height to keep the aspect ratio
                rq.resize(width, height);
            }

            // The palette is computed only when it is requested and a listener is already set; a
            // listener added after this call has no effect on this load.
            if (needPaletteSet && paletteListener != null) {
                rq.transform(PaletteTransformation.instance());
                rq.into(this, new PaletteCallback(this));
            } else {
                    rq.into(this);
            }
        }
    }

    public void setPaletteChangeListener(PaletteListener listener) {
        this.paletteListener = listener;
    }
}
