/*
 * Holds a section header's title and icon views, found by ids the caller supplies, so it is not
 * tied to one layout. The title font is set once at construction, not on each bind.
 */
package com.privalio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class HeaderViewHolder2 extends RecyclerView.ViewHolder {

    public TextView titleView;
    public ImageView  iconView;

    public HeaderViewHolder2(View itemView, int titleViewId, int imageViewId) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(titleViewId);
        FontManager.applyTypeface(Font.Regular, titleView);
        iconView = (ImageView) itemView.findViewById(imageViewId);
    }

}
