/*
 * Holds the image and label views of one image cell and reports a tap on the whole cell to the
 * adapter's ImageClickListener, with the current position and that image.
 */
package com.privalio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.privalio.ui.ScaleImageView;

public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final ImageListAdapter imageAdapter;
    ScaleImageView imageView;
    TextView labelView;

    public ImageViewHolder(ImageListAdapter imageAdapter, View rootView) {
        super(rootView);
        this.imageAdapter = imageAdapter;

        imageView = (ScaleImageView) rootView.findViewById(R.id.imageView);
        labelView = (TextView) rootView.findViewById(R.id.label01TextView);

        rootView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        // getAdapterPosition is NO_POSITION while layout is pending or after the item was removed,
        // so those taps are dropped, as are taps made with no listener set.
        if (imageAdapter.listener != null && position != RecyclerView.NO_POSITION) {
            imageAdapter.listener.onImageClick(
                    position,
                    imageAdapter.getImage(position));
        }
    }
}
