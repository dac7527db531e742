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
import com.privalio.ui.image.CircleTransform;
import com.privalio.util.AppLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Adapter for the instaflayr list: item type 12 uses the compact overview cell, type 11 uses the
 * full cell with user, likes, follow and products.
 */
public class InstaflayrsRecyclerViewAdapter extends HeaderRecyclerViewAdapter<InstaFlayrListEntity,RecyclerView.ViewHolder> {

    Random random;
    /**
     * Static, so every constructor call overwrites the colors and the last index shared by all
     * instances.
     */
    static int[] loadingColors;
    /**
     * Index of the last entry in loadingColors; used as the exclusive bound for random picks, so
     * that last color is never chosen.
     */
    static int lastColorIndex;
    private CircleTransform imageTransformation;
    private boolean overviewMode;
    private int currentUserId;
    private int profileUserId;
    View.OnClickListener usernameClickListener = new ProfileClickListener(this);


    public void setProfileUserId(int profileUserId) {
        this.profileUserId = profileUserId;
    }

ItemClickListener<ProductEntity> productListener;

    public InstaflayrsRecyclerViewAdapter(Context context, ItemClickListener itemListener, ItemClickListener<ProductEntity> productListener) {
        this(context, new ArrayList<ProductEntity>(), itemListener,productListener);
    }

    /**
     * Defaults currentUserId to the signed-in user's id, so a user must be loaded before this
     * constructor runs.
     */
    public InstaflayrsRecyclerViewAdapter(Context context, final List<ProductEntity> objects, ItemClickListener<InstaFlayrListEntity> itemListener, ItemClickListener<ProductEntity> productListener) {
        this(context, objects, FlayrUser.getInstance().getUser().getId(), itemListener, productListener);
        // overviewMode is still false here, so this call always turns item animation on;
        // setOverviewMode changes it later.
        setAnimateItems(!overviewMode);
    }

    public InstaflayrsRecyclerViewAdapter(Context context, final List<ProductEntity> objects, int currentUserId, ItemClickListener<InstaFlayrListEntity> itemListener, ItemClickListener<ProductEntity> productListener) {
        super(context, itemListener);
        setAnimateItems(!overviewMode);
        this.productListener=productListener;
        imageTransformation = new CircleTransform();
        this.currentUserId = currentUserId;

        // Must run before any overview holder is created, since those holders index this array
        // when they are built.
        loadingColors = context.getResources().getIntArray(R.array.loading_colors);
        lastColorIndex = loadingColors.length - 1;
        random = new Random();
    }



    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        // Item type 12 selects the overview layout and holder; any other type selects the full
        // cell.
        View view = getInflater().inflate(itemType == 12 ? R.layout.cell_instaflayrlist_overview : R.layout.cell_instaflayrlist, parent, false);
        return itemType == 12 ? new InstaflayrsRecyclerViewAdapter$AdapterViewHolderOverview(this, view) : new InstaflayrsRecyclerViewAdapter$AdapterViewHolder(this, view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppLog.debug("DEV_TAG", "position = " + String.valueOf(position));
        // Dispatch goes by holder class, not item type, so a holder of any other class is left
        // unbound.
        if (holder instanceof InstaflayrsRecyclerViewAdapter$AdapterViewHolderOverview)
            bindOverviewViewHolder((InstaflayrsRecyclerViewAdapter$AdapterViewHolderOverview) holder, position);
        else if (holder instanceof InstaflayrsRecyclerViewAdapter$AdapterViewHolder)
            bindUserViewHolder((InstaflayrsRecyclerViewAdapter$AdapterViewHolder) holder, position);
    }

    private void bindOverviewViewHolder(InstaflayrsRecyclerViewAdapter$AdapterViewHolderOverview holder, int position) {
        InstaFlayrListEntity e = getItemAt(position);
        holder.entity = e;
        // Only the overview picture is loaded; the holder's entity is stored first so clicks
        // report the current item.
        Picasso.with(holder.itemView.getContext())
                .a(e.getOverviewPicture().getUrl())
                .a()
                .into(holder.mImageView);
    }

    private void bindUserViewHolder(InstaflayrsRecyclerViewAdapter$AdapterViewHolder holder, int position) {
        InstaFlayrListEntity e = getItemAt(position);
        holder.entity = e;
        holder.mImageView.loadImage(e.getPicture(), false);
        // Only the user image, name and tag are skipped when the user is null; the like and follow
        // lines further down still read the user.
        if (e.getUser() != null) {
            Picasso.with(holder.itemView.getContext()).a(e.getUser().getPicture().getUrl()).a(imageTransformation).a().a(R.drawable.default_user).into(holder.mUserImageView);
            holder.mUsernameTextView.setText(e.getUser().getUsername());
            // The name is disabled when the cell's author is the profile being shown, so tapping
            // it does not reopen the same profile.
            holder.mUsernameTextView.setEnabled(e.getUser().getId() != profileUserId);
            holder.mUsernameTextView.setTag(e.getUser());
        }
        holder.mDescrTextView.setText(e.getDescription());

        // products list
        ProductsRecyclerViewAdapter adapter = (ProductsRecyclerViewAdapter) holder.mList.getAdapter();
        // The holder's product adapter is reused across rows, so it is cleared before refilling to
        // avoid mixing in another row's products.
        adapter.clear();
        adapter.addAll(e.getProducts());
        // An empty product tied to this entity is always appended after the real products, so the
        // list is never empty.
        ProductEntity plusProduct=new ProductEntity();
        plusProduct.setInstaFlayr(e);
        adapter.add(plusProduct);

        boolean isLiked = e.getLike() != null && e.getLike().isLiked();
        // INVISIBLE rather than GONE keeps the layout steady when users view their own posts.
        holder.mLikeToggleButton.setVisibility(e.getUser().getId() == currentUserId? View.INVISIBLE : View.VISIBLE);
        holder.mLikeToggleButton.setChecked(isLiked);
        holder.mLikeToggleButton.setOnClickListener(new LikeClickListener(this,holder,e));

        holder.mFollowButton.setText(e.getUser().isFollowed() ? R.string.followed : R.string.follow);
        holder.mFollowButton.setOnClickListener(new FollowClickListener2(this, holder, e));
    }




    /**
     * Switching modes changes item types for every row, so the caller needs to refresh the list
     * afterward.
     */
    public void setOverviewMode(boolean overviewMode) {
        this.overviewMode = overviewMode;
        setAnimateItems(!overviewMode);
    }

    @Override
    public int getBasicItemType(int position) {
        return overviewMode ? 12 : 11;
    }
}
