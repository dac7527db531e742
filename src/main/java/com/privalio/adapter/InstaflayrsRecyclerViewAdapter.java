/*
 * Adapts a list of InstaFlayrListEntity items to either compact overview cells or full cells,
 * chosen for the whole list by overviewMode through item type 12 or 11. createItemViewHolder
 * inflates the matching layout and holder, and onBindItemViewHolder dispatches on the holder
 * class: overview cells only load the cover image, while full cells also show the owner, title,
 * like and follow state and a nested horizontal product list. Holders send taps to the adapter's
 * item listener along with the entity they last bound. Overview holders take a random background
 * colour from a static colour array that the constructor loads.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.core.FlayrUser;
import com.privalio.entity.InstaFlayrListEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.ui.transform.CircleTransform;
import com.privalio.util.AppLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.privalio.ui.DefaultFont;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.ui.ScaleImageView;
import com.privalio.ui.TopCropImageView;

public class InstaflayrsRecyclerViewAdapter extends HeaderRecyclerViewAdapter<InstaFlayrListEntity,RecyclerView.ViewHolder> {

    /**
     * Shared by every overview holder of this adapter to pick its background colour.
     */
    Random random;
    /**
     * Static, so each new adapter reloads it and replaces the array for all instances and for
     * every holder created afterwards.
     */
    static int[] loadingColors;
    /**
     * Index of the last entry in loadingColors.
     */
    static int lastColorIndex;
    /**
     * One transformation instance is reused for every profile picture load.
     */
    private CircleTransform imageTransformation;
    private boolean overviewMode;
    /**
     * Rows owned by this user get their like button hidden.
     */
    private int currentUserId;
    /**
     * Stays 0 until set; a row whose owner has this id gets a disabled username.
     */
    private int profileUserId;
    /**
     * A single listener instance serves every row; the row's owner reaches it only through the
     * username view's tag.
     */
    View.OnClickListener usernameClickListener = new ProfileClickListener(this);


    public void setProfileUserId(int profileUserId) {
        this.profileUserId = profileUserId;
    }

/**
 * Handed to the nested product adapter that each full-cell holder creates.
 */
ItemClickListener<ProductEntity> productListener;

    /**
     * Starts with an empty list and takes the current user's id from the FlayrUser singleton
     * through the next constructor.
     */
    public InstaflayrsRecyclerViewAdapter(Context context, ItemClickListener itemListener, ItemClickListener<ProductEntity> productListener) {
        this(context, new ArrayList<ProductEntity>(), itemListener,productListener);
    }

    public InstaflayrsRecyclerViewAdapter(Context context, final List<ProductEntity> objects, ItemClickListener<InstaFlayrListEntity> itemListener, ItemClickListener<ProductEntity> productListener) {
        this(context, objects, FlayrUser.getInstance().getUser().getId(), itemListener, productListener);
        // overviewMode is still false here, so item animation stays enabled.
        setAnimateItems(!overviewMode);
    }

    /**
     * Main constructor; animation is turned on because overviewMode has its default value false at
     * this point.
     */
    public InstaflayrsRecyclerViewAdapter(Context context, final List<ProductEntity> objects, int currentUserId, ItemClickListener<InstaFlayrListEntity> itemListener, ItemClickListener<ProductEntity> productListener) {
        super(context, itemListener);
        setAnimateItems(!overviewMode);
        this.productListener=productListener;
        imageTransformation = new CircleTransform();
        this.currentUserId = currentUserId;

        // The colour array is read from resources once per adapter, and lastColorIndex is derived
        // from its length.
        loadingColors = context.getResources().getIntArray(R.array.loading_colors);
        lastColorIndex = loadingColors.length - 1;
        random = new Random();
    }



    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        // Type 12 comes from getBasicItemType in overview mode; any other type, such as 11, gets
        // the full cell layout.
        View view = getInflater().inflate(itemType == 12 ? R.layout.cell_instaflayrlist_overview : R.layout.cell_instaflayrlist, parent, false);
        return itemType == 12 ? new InstaflayrsRecyclerViewAdapter.AdapterViewHolderOverview(this, view) : new InstaflayrsRecyclerViewAdapter.AdapterViewHolder(this, view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppLog.debug("DEV_TAG", "position = " + String.valueOf(position));
        // Dispatches on the holder class; a holder of neither type is left unbound.
        if (holder instanceof InstaflayrsRecyclerViewAdapter.AdapterViewHolderOverview)
            bindOverviewViewHolder((InstaflayrsRecyclerViewAdapter.AdapterViewHolderOverview) holder, position);
        else if (holder instanceof InstaflayrsRecyclerViewAdapter.AdapterViewHolder)
            bindUserViewHolder((InstaflayrsRecyclerViewAdapter.AdapterViewHolder) holder, position);
    }

    private void bindOverviewViewHolder(InstaflayrsRecyclerViewAdapter.AdapterViewHolderOverview holder, int position) {
        InstaFlayrListEntity e = getItemAt(position);
        // Kept on the holder so its click handlers can pass the entity to the item listener.
        holder.entity = e;
        Picasso.with(holder.itemView.getContext())
                .load(e.getCoverImage().getUrl())
                .fit()
                .into(holder.mImageView);
    }

    /**
     * Binds every part of a full cell on each call, because recycled holders still carry the
     * previous row's listeners and state.
     */
    private void bindUserViewHolder(InstaflayrsRecyclerViewAdapter.AdapterViewHolder holder, int position) {
        InstaFlayrListEntity e = getItemAt(position);
        holder.entity = e;
        holder.mImageView.loadImage(e.getCoverImage(), false);
        // The user image, name and tag are skipped when the user is null; the like and follow
        // lines further down fall back to defaults.
        if (e.getOwner() != null) {
            Picasso.with(holder.itemView.getContext()).load(e.getOwner().getProfilePicture().getUrl()).transform(imageTransformation).fit().placeholder(R.drawable.default_user).into(holder.mUserImageView);
            holder.mUsernameTextView.setText(e.getOwner().getUsername());
            // The name is disabled when its owner is the user whose profile is shown, so it does
            // not fire the shared click listener.
            holder.mUsernameTextView.setEnabled(e.getOwner().getId() != profileUserId);
            // The view's tag is the only per-row data that the one shared usernameClickListener
            // can read.
            holder.mUsernameTextView.setTag(e.getOwner());
        }
        holder.mDescrTextView.setText(e.getTitle());

        // products list
        ProductsRecyclerViewAdapter adapter = (ProductsRecyclerViewAdapter) holder.mList.getAdapter();
        adapter.clear();
        adapter.addItemArray(e.getProducts());
        // After the entity's products the list always ends with one blank ProductEntity linked to
        // this entity, so 3 products give 4 items.
        ProductEntity plusProduct=new ProductEntity();
        plusProduct.setInstaFlayr(e);
        adapter.addItem(plusProduct);

        // A missing properties object counts as not liked.
        boolean isLiked = e.getProperties() != null && e.getProperties().isFlayred();
        // INVISIBLE keeps the button's space in the layout; the button stays visible when there is
        // no owner.
        holder.mLikeToggleButton.setVisibility(e.getOwner() != null && e.getOwner().getId() == currentUserId? View.INVISIBLE : View.VISIBLE);
        holder.mLikeToggleButton.setChecked(isLiked);
        // A new listener capturing this holder and entity replaces the one from the row this
        // holder showed before.
        holder.mLikeToggleButton.setOnClickListener(new LikeClickListener(this,holder,e));

        // The followed text is shown only when an owner exists and is followed.
        holder.mFollowButton.setText(e.getOwner() != null && e.getOwner().isFollowed() ? R.string.followed : R.string.follow);
        holder.mFollowButton.setOnClickListener(new FollowClickListener2(this, holder, e));
    }




    /**
     * Changes the type that getBasicItemType returns and the animation flag, but calls no notify
     * method.
     */
    public void setOverviewMode(boolean overviewMode) {
        this.overviewMode = overviewMode;
        setAnimateItems(!overviewMode);
    }

    @Override
    public int getBasicItemType(int position) {
        // Every item gets the same type, so the list never mixes the two cell kinds.
        return overviewMode ? 12 : 11;
    }

    /**
     * Holder for full cells; its views are marked nullable and the constructor branches on whether
     * the layout has a card view.
     */
    public static class AdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final InstaflayrsRecyclerViewAdapter owner;
        @Nullable
        @BindView(R.id.card_view)
        CardView mCardView;
        @Nullable
        @BindView(R.id.userImageView)
        ImageView mUserImageView;
        @Nullable
        @BindView(R.id.followButton)
        Button mFollowButton;
        @Nullable
        @BindView(R.id.likeToggleButton)
        ToggleButton mLikeToggleButton;
        @Nullable
        @DefaultFont(font = Font.Semibold)
        @BindView(R.id.usernameTextView)
        TextView mUsernameTextView;
        @Nullable
        @DefaultFont(font = Font.Semibold)
        @BindView(R.id.label02TextView)
        TextView mDescrTextView;
        @Nullable
        @BindView(android.R.id.list)
        RecyclerView mList;
        @BindView(R.id.imageView)
        ScaleImageView mImageView;
        InstaFlayrListEntity entity;

        public AdapterViewHolder(InstaflayrsRecyclerViewAdapter owner, View v) {
            super(v);
            this.owner = owner;
            ButterKnife.bind(this, itemView);
            // Without a card view only the image takes clicks; fonts, the username listener and
            // the nested product list are set up only in the card branch.
            if(mCardView == null)
                mImageView.setOnClickListener(this);
            else{
            FontManager.applyDefaultTypefaces(this);
            mUsernameTextView.setOnClickListener(owner.usernameClickListener);
            mCardView.setOnClickListener(this);
            mCardView.setOnLongClickListener(this);
            // Each holder gets its own horizontal product list and adapter, which
            // bindUserViewHolder refills on every bind.
            mList.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
            ProductsRecyclerViewAdapter productAdapter= new ProductsRecyclerViewAdapter(v.getContext(),owner.productListener);
                productAdapter.setHorizontal(true);
            mList.setAdapter(productAdapter);
            }
        }

        @Override
        public void onClick(View view) {
            if (owner.getItemListener() != null) {
                // The listener gets the position converted by positionWithoutHeader, paired with
                // the entity from the last bind.
                int index = owner.positionWithoutHeader(getAdapterPosition());
                owner.getItemListener().onItemClick(index, entity);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            int index = owner.positionWithoutHeader(getAdapterPosition());
            // Returns false when there is no listener, so the long press is not consumed.
            return owner.getItemListener() != null && owner.getItemListener().onItemLongClick(index, entity);
        }
    }

    /**
     * Holder for compact overview cells, which show only a cover image inside a card.
     */
    public static class AdapterViewHolderOverview extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final InstaflayrsRecyclerViewAdapter owner;
        @BindView(R.id.card_view)
        CardView mCardView;
        @BindView(R.id.imageView)
        TopCropImageView mImageView;
        InstaFlayrListEntity entity;

        public AdapterViewHolderOverview(InstaflayrsRecyclerViewAdapter owner, View v) {
            super(v);
            this.owner = owner;
            ButterKnife.bind(this, itemView);
            // Only a click listener is registered; the background colour below is picked once per
            // holder, not per bind, so a recycled cell keeps its colour.
            mCardView.setOnClickListener(this);
            // nextInt(loadingColors.length) gives 0 to length-1, so any color can be chosen.
            mImageView.setBackgroundColor(InstaflayrsRecyclerViewAdapter.loadingColors[owner.random.nextInt(InstaflayrsRecyclerViewAdapter.loadingColors.length)]);
        }

        @Override
        public void onClick(View view) {
            if (owner.getItemListener() != null) {
                int index = owner.positionWithoutHeader(getAdapterPosition());
                owner.getItemListener().onItemClick(index, entity);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            int index = owner.positionWithoutHeader(getAdapterPosition());
            return owner.getItemListener() != null && owner.getItemListener().onItemLongClick(index, entity);
        }
    }
}
