/*
 * Feeds a list view with one row per CollectionEntity, showing the collection's title, a padlock
 * when it is private, and its main picture loaded by Picasso. getView inflates a row and caches
 * its views in a CollectionViewHolder tag only when no row is offered for reuse. It then rebinds
 * every field on each call, so a recycled row shows nothing of the collection it held before. The
 * list passed to the constructor is stored as is and read directly on each call.
 */
package com.privalio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.CollectionEntity;
import com.privalio.entity.ImageEntity;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

import java.util.List;

public class CollectionSelectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<CollectionEntity> collections;

    public CollectionSelectAdapter(Context context, List<CollectionEntity> collections) {
        inflater = LayoutInflater.from(context);
        this.collections = collections;
    }

    /**
     * @see android.widget.ListAdapter#getCount()
     */
    public int getCount() {
        return collections.size();
    }

    /**
     * @see android.widget.ListAdapter#getItem(int)
     */
    public Object getItem(int position) {
        return collections.get(position);
    }

    /**
     * @see android.widget.ListAdapter#getItemId(int)
     */
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes if the list is reordered or shortened.
        return position;
    }

    /**
     * @see android.widget.ListAdapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectionViewHolder holder;

        // Only a fresh row is inflated and searched for its views; a recycled row carries the
        // holder stored in its tag below.
        if (convertView == null) {
            holder = new CollectionViewHolder();
            convertView = inflater.inflate(R.layout.cell_select_collection, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.titleTextView);
            holder.padlockIcon = (ImageView) convertView.findViewById(R.id.padlockImageView);
            holder.imageContainer = convertView.findViewById(R.id.imageViewLayout);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            holder = (CollectionViewHolder) convertView.getTag();
        }

        ImageEntity imageEntity = collections.get(position).getMainPicture();
        // The picture area is shown only when there is a main picture with a non-empty encoded
        // URL. Otherwise it is made INVISIBLE, which keeps its space in the layout, and no image
        // load is started.
        if (imageEntity != null && !TextUtils.isEmpty(imageEntity.getEncodedUrl())) {
            holder.imageContainer.setVisibility(View.VISIBLE);

            Picasso.with(convertView.getContext())
                    .load(imageEntity.getEncodedUrl())
                    .fit().centerCrop()
                    .into(holder.imageView);

        } else {
            holder.imageContainer.setVisibility(View.INVISIBLE);
        }

        holder.titleView.setText(collections.get(position).getTitle());

        // Both branches set visibility, so a reused row never keeps the padlock state of the
        // collection it showed before.
        if(collections.get(position).isPrivate()) {
            holder.padlockIcon.setVisibility(View.VISIBLE);
        } else {
            holder.padlockIcon.setVisibility(View.INVISIBLE);
        }

        // The font is applied on every bind, for fresh and recycled rows alike.
        FontManager.applyTypeface(Font.Regular, holder.titleView);

        return convertView;
    }

}
