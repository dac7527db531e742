/*
 * A TextView that sets its typeface from "verdana.ttf" in the app assets when it is inflated. The
 * static loader returns null instead of throwing when the asset cannot be loaded. setFontFace uses
 * the same loader and keeps the current typeface if loading fails.
 */
package com.op.android.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

class OPFontTextView extends TextView {
    private Context context;

    public OPFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Typeface tf = loadTypeface(context, "verdana");
        Log.i("font", tf + "");
        setTypeface(tf);
    }

    /**
     * Looks up "<fontName>.ttf" in the assets; any exception, such as a missing file, yields null.
     */
    public static Typeface loadTypeface(final Context context, final String fontName) {
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), fontName + ".ttf");
        } catch (Exception exc) {
        }

        return typeface;
    }

    /**
     * Uses the context stored by the constructor; a null result leaves the current typeface in
     * place.
     */
    public void setFontFace(final String fontName) {
        Typeface typeface = loadTypeface(context, fontName);
        if (typeface != null)
            this.setTypeface(typeface);
    }
}
