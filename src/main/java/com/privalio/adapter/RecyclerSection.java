package com.privalio.adapter;

import android.graphics.drawable.Drawable;

/**
 * originalPosition is given by the caller. position is derived by setSections and stays 0 until
 * then.
 */
public class RecyclerSection {

    public RecyclerSection(int position, CharSequence title) {
        this(position, title, null);
    }

    public RecyclerSection(int position, CharSequence title, Drawable icon) {
        this.originalPosition = position;
        this.title = title;
        this.icon = icon;
    }

    int originalPosition;
    int position;
    CharSequence title;
    /**
     * Defaults to 0. It is applied to the header row's top padding on each bind.
     */
    int paddingTop;

    public void setOffset(int paddingTop){
        this.paddingTop = paddingTop;
    }

    Drawable icon;

}
