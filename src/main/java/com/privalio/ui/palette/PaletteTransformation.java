package com.privalio.ui.palette;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.squareup.picasso.Transformation;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Picasso transformation that leaves the image as it is but computes its colour palette while
 * Picasso decodes it off the main thread; getPalette then reads it for the loaded bitmap.
 */
public final class PaletteTransformation implements Transformation {
    private static final PaletteTransformation INSTANCE = new PaletteTransformation();
    private static final Map<Bitmap, Palette> PALETTES = new WeakHashMap<Bitmap, Palette>();

    private PaletteTransformation() {
    }

    public static PaletteTransformation instance() {
        return INSTANCE;
    }

    /**
     * null for a bitmap that did not go through this transformation.
     */
    public static Palette getPalette(Bitmap bitmap) {
        synchronized (PALETTES) {
            return PALETTES.get(bitmap);
        }
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Palette palette = Palette.from(source).generate();
        synchronized (PALETTES) {
            PALETTES.put(source, palette);
        }
        return source;
    }

    @Override
    public String key() {
        return "palette";
    }
}
