/*
 * Feeds a RecyclerView with look cells, each showing a scaled main picture, the owner's round
 * avatar and the owner's username. It follows the collections adapter: the constructors pass the
 * context and listener to HeaderRecyclerViewAdapter, add the starting entities and load the static
 * loading colours, and header and item holders both use the look cell layout. Binding loads the
 * main picture through the ScaleImageView itself, loads or resets the avatar with Picasso, and
 * stores the entity for the holder's click handlers. Those handlers report the entity with a
 * header-adjusted position.
 */
package com.privalio.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.InstaFlayrListEntity;
import com.privalio.ui.transform.CircleTransform;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.ui.ScaleImageView;

public class TabbedLooksRecyclerViewAdapter extends HeaderRecyclerViewAdapter {
    /**
     * Static and rewritten by every constructor, as in the collections adapter; lastColorIndex is
     * the index of the last colour, which is included in the random pick.
     */
    static int[] loadingColors;
    static int lastColorIndex;

    /**
     * All holders of this adapter share this generator to pick each new cell's loading colour.
     */
    Random random;
    /**
     * Reset image for the main picture when an entity has none.
     */
    private final Drawable placeholderDrawable = new ColorDrawable(0);
    private final CircleTransform imageTransform = new CircleTransform();

    /**
     * @param context           {@link Context} of this adapter
     * @param itemListener      attach a listener to the adapter to receive notifications
     * @see InstaFlayrListEntity
     * @see ItemClickListener
     */
    public TabbedLooksRecyclerViewAdapter(Context context, ItemClickListener itemListener) {
        this(context, new ArrayList<InstaFlayrListEntity>(), itemListener);
    }

    /**
     * @param context           {@link Context} of this adapter
     * @param entities          list of {@link InstaFlayrListEntity} shown first
     * @param itemListener      attach a listener to the adapter to receive notifications
     * @see InstaFlayrListEntity
     * @see ItemClickListener
     */
    public TabbedLooksRecyclerViewAdapter(Context context, List<InstaFlayrListEntity> entities, ItemClickListener<InstaFlayrListEntity> itemListener) {
        super(context, itemListener);
        addItems(entities);

        // At least one colour is required: an empty array makes lastColorIndex -1, and holder
        // creation then fails in nextInt(0).
        loadingColors = context.getResources().getIntArray(R.array.loading_colors);
        lastColorIndex = loadingColors.length - 1;
        random = new Random();
    }

    /**
     * Item rows call this too, so header and items are both look cells.
     */
    public TabbedLooksRecyclerViewAdapter.CollectionAdapterViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.cell_look, parent, false);
        return new TabbedLooksRecyclerViewAdapter.CollectionAdapterViewHolder(this, view);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLookViewHolder((TabbedLooksRecyclerViewAdapter.CollectionAdapterViewHolder) holder, position);
    }

    /**
     * Unlike the collections binder, the main picture goes through ScaleImageView.loadImage rather
     * than a direct Picasso call, yet the empty case still cancels any Picasso request on that
     * view before showing the placeholder.
     */
    public void bindLookViewHolder(final TabbedLooksRecyclerViewAdapter.CollectionAdapterViewHolder holder, int position) {
        // get data
        final InstaFlayrListEntity entity = (InstaFlayrListEntity) getItemAt(position);

        // load image
        if (entity.getMainPicture() != null) {
            holder.productImageView.loadImage(entity.getMainPicture(), false);
        } else {
            // Without the cancel, a load begun for the row's previous entity could replace the
            // placeholder after the row is recycled.
            Picasso.with(getContext()).cancelRequest(holder.productImageView);
            holder.productImageView.setImageDrawable(placeholderDrawable);
        }

        // The avatar loads only when both the owner and its profile picture are present; otherwise
        // the default user image is shown.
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

        holder.entity = entity;
        // As with the avatar check above, an entity with no owner leaves the title empty.
        holder.titleTextView.setText(entity.getOwner() != null ? entity.getOwner().getUsername() : null);
    }

    public static class CollectionAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Provides the random generator and the listener lookups.
         */
        final TabbedLooksRecyclerViewAdapter adapter;
        @BindView(R.id.productImageView)
        ScaleImageView productImageView;
        @BindView(R.id.userImageView)
        ImageView userImageView;
        @BindView(R.id.titleTextView)
        TextView titleTextView;
        InstaFlayrListEntity entity;

        public CollectionAdapterViewHolder(TabbedLooksRecyclerViewAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
            FontManager.applyTypeface(Font.Semibold, this.titleTextView);
            // Random background from 0 to lastColorIndex inclusive.
            this.productImageView.setBackgroundColor(TabbedLooksRecyclerViewAdapter.loadingColors[adapter.random.nextInt(TabbedLooksRecyclerViewAdapter.lastColorIndex + 1)]);
            // A click anywhere on the cell reaches this holder, which reports the entity from the
            // latest bind.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (this.adapter.getItemListener() != null) {
                this.adapter.getItemListener().onItemClick(this.adapter.positionWithoutHeader(getAdapterPosition()), this.entity);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // The position is mapped through positionWithoutHeader. With no listener the method
            // returns false and leaves the long press unconsumed.
            int pos = this.adapter.positionWithoutHeader(getAdapterPosition());
            return this.adapter.getItemListener() != null && this.adapter.getItemListener().onItemLongClick(pos, this.entity);
        }
    }
}
