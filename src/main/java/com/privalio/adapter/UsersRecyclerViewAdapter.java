/*
 * RecyclerView adapter with header support that lists UserEntity rows. Each row shows the username
 * with a certified badge, the flayr total, the follower count and the profile picture.
 * HeaderRecyclerViewAdapter supplies the item list, context, inflater and click listener; this
 * class creates cell_user rows and fills them in bindUserHolder. The row holder handles clicks and
 * long clicks, removing the header offset from the adapter position before passing the item to the
 * listener.
 */
package com.privalio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.UserEntity;
import com.privalio.ui.transform.CircleTransform;

import java.util.ArrayList;
import java.util.List;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class UsersRecyclerViewAdapter extends HeaderRecyclerViewAdapter
{
    private final Drawable badgeDrawable;

    public UsersRecyclerViewAdapter(@NonNull Context context,
                                    @Nullable ItemClickListener<UserEntity> itemListener)
    {
        // Starts with an empty list.
        this(context, new ArrayList<UserEntity>(), itemListener);
    }

    public UsersRecyclerViewAdapter(@NonNull Context context,
                                    @NonNull List<UserEntity> users,
                                    @Nullable ItemClickListener<UserEntity> itemListener)
    {
        super(context, itemListener);
        // The given users are added before the badge drawable is loaded, so no binding here
        // depends on that order.
        addItems(users);
        badgeDrawable = ContextCompat.getDrawable(context, R.drawable.badge_certified_account_small);
    }

    @NonNull
    public UsersRecyclerViewAdapter.UserAdapterViewHolder
    createHeaderViewHolder(@NonNull ViewGroup parent, int type)
    {
        // Every view type gets the same cell_user row, and the type argument is ignored.
        View v = getInflater().inflate(R.layout.cell_user, parent, false);
        return new UsersRecyclerViewAdapter.UserAdapterViewHolder(this, v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        bindUserHolder((UsersRecyclerViewAdapter.UserAdapterViewHolder) holder, position);
    }

    @SuppressLint("SetTextI18n")
    public void bindUserHolder(UsersRecyclerViewAdapter.UserAdapterViewHolder holder, int position)
    {
        UserEntity user = (UserEntity) getItemAt(position);

        holder.nameTextView.setText(user.getUsername());
        // The badge changes only when its presence disagrees with the user's certification, so a
        // recycled row already in the right state is left alone. Index 2 of getCompoundDrawables
        // is the right-hand drawable, where the badge is placed.
        if (user.isCertified() && (holder.nameTextView.getCompoundDrawables()[2] == null)) {
            holder.nameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, badgeDrawable, null);
            holder.nameTextView.setCompoundDrawablePadding(
                    getContext().getResources().getDimensionPixelSize(R.dimen.margin_default));
        } else if (!user.isCertified() && (holder.nameTextView.getCompoundDrawables()[2] != null)) {
            // Clearing all four drawables removes the badge, and the padding is reset so the name
            // sits flush again.
            holder.nameTextView.setCompoundDrawables(null, null, null, null);
            holder.nameTextView.setCompoundDrawablePadding(0);
        }
        // Counts are shown as plain numbers, including zero, unlike the profile tabs that hide
        // zero.
        holder.flayredNumberTextView.setText(String.valueOf(user.getFlayrNumberTotal()));

        holder.followersNumberTextView.setText(String.valueOf(user.getFollowersNumber()));

        // A new CircleTransform is created for each bind, and default_user is shown until the
        // picture arrives.
        if (user.getProfilePicture() != null) {
            Picasso
                .with(holder.imageView.getContext())
                .load(user.getProfilePicture().getEncodedUrl())
                .placeholder(R.drawable.default_user)
                .transform(new CircleTransform())
                .into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.default_user);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int type) {
            // Item rows reuse the same builder as createHeaderViewHolder, so both produce a
            // cell_user row.
            return createHeaderViewHolder(parent, type);
}

    /**
     * Its view fields are filled by ButterKnife.bind in the constructor. The whole row view is
     * both the click target and the long-click target.
     */
    public static class UserAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.imageView1) ImageView imageView;
        @BindView(R.id.nameTextView) TextView nameTextView;
        @BindView(R.id.flayrNumberTextView) TextView flayredNumberTextView;
        @BindView(R.id.followersNumberTextView) TextView followersNumberTextView;
        @BindView(R.id.followersTextView) TextView followersTextView;

        final UsersRecyclerViewAdapter adapter;

        public UserAdapterViewHolder(UsersRecyclerViewAdapter ad, @NonNull View itemView) {
            super(itemView);
            adapter = ad;
            ButterKnife.bind(this, itemView);
            FontManager.applyTypeface(Font.Regular, nameTextView);
            FontManager.applyTypeface(Font.Regular, followersNumberTextView);
            FontManager.applyTypeface(Font.Regular, followersTextView);
            FontManager.applyTypeface(Font.Regular, flayredNumberTextView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(adapter.getItemListener() != null) {
                // getAdapterPosition counts header rows, so positionWithoutHeader converts it to
                // an index in the item list before the item is fetched.
                int adapterPosition = adapter.positionWithoutHeader(getAdapterPosition());
                adapter.getItemListener().onItemClick(adapterPosition, adapter.getItemAt(adapterPosition));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int adapterPosition = adapter.positionWithoutHeader(getAdapterPosition());
            // Returns false when there is no listener, so the long click is not consumed.
            // Otherwise the listener's return value decides.
            return adapter.getItemListener() != null && adapter.getItemListener().onItemLongClick(adapterPosition, adapter.getItemAt(adapterPosition));
        }
    }
}
