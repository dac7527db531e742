package com.privalio.adapter;

import android.graphics.drawable.Drawable;

/**
 * A section header of the collections list; the same as RecyclerSection, with an optional icon.
 */
public class SectionItem extends RecyclerSection {

    public SectionItem(int position, CharSequence title, Drawable icon) {
        super(position, title, icon);
    }
}
