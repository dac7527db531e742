/*
 * Caches the views of one collection row so a recycled row needs no fresh view lookups.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CollectionViewHolder {
    public TextView titleView;
    public ImageView imageView;
    public View imageContainer;
    public ImageView padlockIcon;

}
