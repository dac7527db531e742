/*
 * Feeds a RecyclerView with collection cells, each showing a main picture, up to three thumbnails,
 * the owner's round avatar, a title and three status icons. The constructors pass the context and
 * click listener to HeaderRecyclerViewAdapter, add the starting list and load the shared loading
 * colours. Header and item holders are both inflated from the collection cell layout. Binding
 * fetches the entity at the position, starts or cancels a Picasso load for each image view, and
 * stores the entity on the holder. The holder's click and long-click handlers pass that entity,
 * with a header-adjusted position, to the item listener.
 */
package com.privalio.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.CollectionEntity;
import com.privalio.entity.ImageEntity;
import com.privalio.ui.transform.CircleTransform;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class TabbedCollectionsRecyclerViewAdapter extends HeaderRecyclerViewAdapter {
    /**
     * Static, so all instances share one array and the most recent constructor overwrites it;
     * holders read it when they are created.
     */
    static int[] loadingColors;
    /**
     * Index of the last colour; one is added to it to form the exclusive bound of Random.nextInt,
     * so every colour in the array can be picked.
     */
    static int lastColorIndex;

    Random random;
    /**
     * One drawable serves as the placeholder for every main-picture load and as the reset image
     * when an entity has no main picture.
     */
    private final Drawable placeholderDrawable = new ColorDrawable(0);
    /**
     * One circle transform is reused for every avatar load rather than created per bind.
     */
    private final CircleTransform imageTransform = new CircleTransform();

    /**
     * @param context           {@link Context} of this adapter
     * @param itemListener      attach a listener to the adapter to receive notifications
     * @see CollectionEntity
     * @see ItemClickListener
     */
    public TabbedCollectionsRecyclerViewAdapter(Context context, ItemClickListener itemListener) {
        // Delegates with a new empty list, so the adapter starts with no items.
        this(context, new ArrayList<CollectionEntity>(), itemListener);
    }

    /**
     * @param context           {@link Context} of this adapter
     * @param collections       list of {@link CollectionEntity} shown first
     * @param itemListener      attach a listener to the adapter to receive notifications
     * @see CollectionEntity
     * @see ItemClickListener
     */
    public TabbedCollectionsRecyclerViewAdapter(Context context, List<CollectionEntity> collections, ItemClickListener<CollectionEntity> itemListener) {
        super(context, itemListener);
        addItems(collections);

        // The colour array must hold at least one entry: with none, lastColorIndex becomes -1 and
        // the holder's nextInt(0) throws IllegalArgumentException.
        loadingColors = context.getResources().getIntArray(R.array.loading_colors);
        lastColorIndex = loadingColors.length - 1;
        random = new Random();
    }

    /**
     * Item rows reuse this method, so header and items get the same cell layout.
     */
    public TabbedCollectionsRecyclerViewAdapter.CollectionAdapterViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.cell_collection, parent, false);
        return new TabbedCollectionsRecyclerViewAdapter.CollectionAdapterViewHolder(this, view);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCollectionViewHolder((TabbedCollectionsRecyclerViewAdapter.CollectionAdapterViewHolder) holder, position);
    }

    /**
     * Expects a non-null thumbnail list, while the main picture, the owner and the owner's profile
     * picture may each be null.
     */
    public void bindCollectionViewHolder(final TabbedCollectionsRecyclerViewAdapter.CollectionAdapterViewHolder holder, int position) {
        // get data
        final CollectionEntity entity = (CollectionEntity) getItemAt(position);

        // load image
        if (entity.getMainPicture() != null) {
            Picasso.with(getContext())
                    .load(entity.getMainPicture().getEncodedUrl())
                    .placeholder(placeholderDrawable)
                    .into(holder.productImageView);
        } else {
            // The cancel matters for recycled holders: a load started for the previous entity
            // could otherwise finish later and overwrite the placeholder.
            Picasso.with(getContext()).cancelRequest(holder.productImageView);
            holder.productImageView.setImageDrawable(placeholderDrawable);
        }

        List<ImageEntity> thumbPictures = entity.getThumbPictures();
        // Captions are filled by index. With two thumbnails and three caption views, slots 0 and 1
        // load images and slot 2 becomes INVISIBLE, which keeps its space in the layout.
        // Thumbnails beyond the third are not shown.
        for (int i = 0; i < holder.captions.length; i++) {
            ImageView image = holder.captions[i];

            if (thumbPictures.size() > i) {
                image.setVisibility(View.VISIBLE);
                Picasso.with(getContext())
                        .load(thumbPictures.get(i).getEncodedUrl())
                        .into(image);
            } else {
                image.setVisibility(View.INVISIBLE);
            }
        }

        if (entity.getOwner() != null && entity.getOwner().getProfilePicture() != null) {
            Picasso.with(getContext())
                    .load(entity.getOwner().getProfilePicture().getEncodedUrl())
                    .placeholder(R.drawable.default_user)
                    .transform(imageTransform)
                    .into(holder.userImageView);
        } else {
            Picasso.with(getContext()).cancelRequest(holder.userImageView);
            holder.userImageView.setImageResource(R.drawable.default_user);
        }

        // Kept on the holder because the click handlers report this entity rather than fetching it
        // again.
        holder.entity = entity;
        holder.titleTextView.setText(entity.getTitle());
        // When a flag is false, GONE removes its icon from the layout entirely.
        holder.isPrivateImageView.setVisibility(entity.isPrivate() ? View.VISIBLE : View.GONE);
        holder.isSharedImageView.setVisibility(entity.isShared() ? View.VISIBLE : View.GONE);
        holder.isOpinionImageView.setVisibility(entity.isOpinionAsked() ? View.VISIBLE : View.GONE);
    }

    public static class CollectionAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Supplies the listener and the position mapping to the click handlers, and the random
         * generator to the constructor.
         */
        final TabbedCollectionsRecyclerViewAdapter adapter;
        @BindView(R.id.productImageView)
        ImageView productImageView;
        @BindView(R.id.isPrivateImageView)
        ImageView isPrivateImageView;
        @BindView(R.id.isSharedImageView)
        ImageView isSharedImageView;
        @BindView(R.id.isOpinionImageVIew)
        ImageView isOpinionImageView;
        @BindView(R.id.userImageView)
        ImageView userImageView;
        @BindView(R.id.titleTextView)
        TextView titleTextView;
        @BindViews({R.id.captionImageView1, R.id.captionImageView2, R.id.captionImageView3})
        ImageView[] captions;
        CollectionEntity entity;

        public CollectionAdapterViewHolder(TabbedCollectionsRecyclerViewAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
            FontManager.applyTypeface(Font.Semibold, this.titleTextView);
            // Random loading colour from indices 0 to lastColorIndex; e.g. five colours gives
            // nextInt(5), picking indices 0 to 4.
            this.productImageView.setBackgroundColor(TabbedCollectionsRecyclerViewAdapter.loadingColors[adapter.random.nextInt(TabbedCollectionsRecyclerViewAdapter.lastColorIndex + 1)]);
            // The whole cell is the click target, and the entity is read at click time, so it is
            // always the one from the latest bind.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (this.adapter.getItemListener() != null) {
                // The adapter position goes through positionWithoutHeader before it reaches the
                // listener; with no listener the click does nothing.
                this.adapter.getItemListener().onItemClick(this.adapter.positionWithoutHeader(getAdapterPosition()), this.entity);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Returns false when no listener is set, so the long press is not consumed; otherwise
            // the listener's own result decides.
            int pos = this.adapter.positionWithoutHeader(getAdapterPosition());
            return this.adapter.getItemListener() != null && this.adapter.getItemListener().onItemLongClick(pos, this.entity);
        }
    }
}
