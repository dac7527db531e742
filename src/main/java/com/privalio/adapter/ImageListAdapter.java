/*
 * RecyclerView adapter showing a list of ImageEntity items in cells inflated from cell_image.
 * onCreateViewHolder and onBindViewHolder delegate to createImageHolder and bindImageHolder, which
 * are public and can also be called directly. Binding attaches a PaletteSwatchListener built from
 * this adapter and the holder, loads the image, and labels the cell with its size.
 */
package com.privalio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.privalio.entity.ImageEntity;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter {

    Context context;

    private List<ImageEntity> images;
    ImageClickListener listener;

    public ImageListAdapter(Context context, List<? extends ImageEntity> images, ImageClickListener listener) {
        super();
        this.context = context;
        // The caller's list is cast rather than copied, so later changes to that list show up here
        // once the adapter is notified.
        this.images = (List<ImageEntity>) images;
        this.listener = listener;
    }

    public ImageViewHolder createImageHolder(@NonNull ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_image, parent, false);
        return new ImageViewHolder(this, v);
    }

    public ImageEntity getImage(int position) {
        return this.images.get(position);
    }

    @SuppressLint("SetTextI18n")
    public void bindImageHolder(ImageViewHolder holder, int position) {
        ImageEntity image = getImage(position);
        holder.imageView.setPaletteChangeListener(new PaletteSwatchListener(this, holder));
        holder.imageView.loadImage(image, false, true);
        // The label is width then height, so an image 800 wide and 600 high reads 800x600.
        holder.labelView.setText(image.getWidth()+"x"+image.getHeight());
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from onCreateViewHolder, which only creates
        // ImageViewHolder instances.
        bindImageHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createImageHolder(parent, type);
    }
}
