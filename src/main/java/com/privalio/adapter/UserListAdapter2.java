/*
 * Fills a list view with one row per UserEntity, showing the display name, a certified badge for
 * certified users, the total flayr count, the follower count and an avatar loaded by Picasso. Rows
 * are inflated once, their views cached in a UserViewHolder tag and set to the regular font. Every
 * field is then rebound on each getView call. The badge drawable is loaded once in the constructor
 * and shared by all rows.
 */
package com.privalio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.UserEntity;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.ui.transform.CircleTransform;

import java.util.List;

public class UserListAdapter2 extends BaseAdapter {
    private List<UserEntity> users;
    private LayoutInflater inflater;
    private Context context;
    private final Drawable certifiedBadge;

    public UserListAdapter2(Context context, List<UserEntity> users) {
        this.users = users;
        inflater = LayoutInflater.from(context);
        this.context = context;
        certifiedBadge = ContextCompat.getDrawable(context, R.drawable.badge_certified_account_small);
    }

    /**
     * @see android.widget.ListAdapter#getCount()
     */
    public int getCount() {
        return users.size();
    }

    /**
     * @see android.widget.ListAdapter#getItem(int)
     */
    public Object getItem(int position) {
        return users.get(position);
    }

    /**
     * @see android.widget.ListAdapter#getItemId(int)
     */
    public long getItemId(int position) {
        return position;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.BaseAdapter#hasStableIds()
     */
    @Override
    public boolean hasStableIds() {
        // Ids are declared stable while getItemId returns the position, so an id names a slot, not
        // a user: after the user at 0 is removed, the user formerly at 1 takes id 0.
        return true;
    }

    /**
     * @see android.widget.ListAdapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder holder;

        // Inflation, view lookup and font setup happen only for a new row; a recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            holder = new UserViewHolder(this);
            convertView = inflater.inflate(R.layout.cell_user, parent, false);

            holder.avatarView = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.nameView = (TextView) convertView.findViewById(R.id.nameTextView);
            holder.flayrNumberView = (TextView) convertView.findViewById(R.id.flayrNumberTextView);
            holder.followersNumberView = (TextView) convertView.findViewById(R.id.followersNumberTextView);

            // The check box is made visible once at inflation and is not bound to any user state
            // in this adapter.
            convertView.findViewById(R.id.userCheckBox).setVisibility(View.VISIBLE);

            FontManager.applyTypeface(Font.Regular, holder.nameView);
            FontManager.applyTypeface(Font.Regular, holder.followersNumberView);
            FontManager.applyTypeface(Font.Regular, (TextView) convertView.findViewById(R.id.followersTextView));
            FontManager.applyTypeface(Font.Regular, holder.flayrNumberView);

            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }

        UserEntity userEntity = users.get(position);

        holder.nameView.setText(userEntity.getDisplayName());
        // Index 2 of getCompoundDrawables is the right-hand drawable. The badge is added only when
        // that slot is empty and removed only when it is filled, so a reused row already in the
        // right state is left alone. E.g. a recycled row still showing the badge, now bound to a
        // non-certified user, takes the else branch and loses it.
        if (userEntity.isCertified() && holder.nameView.getCompoundDrawables()[2] == null) {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, certifiedBadge, null);
            // The gap between name and badge is margin_default, converted to whole pixels.
            holder.nameView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.margin_default));
        } else if (!userEntity.isCertified() && holder.nameView.getCompoundDrawables()[2] != null) {
            holder.nameView.setCompoundDrawables(null, null, null, null);
            holder.nameView.setCompoundDrawablePadding(0);
        }

        // String.valueOf matters here, because setText with a bare int would treat the number as a
        // string resource id.
        holder.flayrNumberView.setText(String.valueOf(userEntity.getFlayrNumberTotal()));
        holder.followersNumberView.setText(String.valueOf(userEntity.getFollowersNumber()));

        if (userEntity.getProfilePicture() != null) {
            Picasso.with(context)
                    .load(userEntity.getProfilePicture().getEncodedUrl())
                    .placeholder(R.drawable.default_user)
                    .transform(new CircleTransform())
                    .into(holder.avatarView);
        } else {
            // Cancelling first stops a load still pending for this row's previous user from
            // replacing the default image later.
            Picasso.with(context).cancelRequest(holder.avatarView);
            holder.avatarView.setImageResource(R.drawable.default_user);
        }

        return convertView;
    }

}
