/*
 * Feeds a ListView with one fixed header row followed by one row per UserEntity. Position 0 uses
 * the header layout, which is view type 0 and disabled, and its tappable entries get listeners
 * built with this adapter. Every later position p shows entities.get(p - 1): the name, a certified
 * badge, the follow label and a circular profile picture. Rows are recycled through view tags that
 * hold a HeaderViewHolder or a ViewHolder. Because of that, each bind must reset every piece of
 * row state that a previous user could leave behind.
 */
package com.privalio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.AddFriendsActivity;
import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.UserEntity;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.ui.transform.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class AddFriendAdapter extends BaseAdapter {
	/**
	 * Friend rows in display order; the item at index i appears at list position i + 1.
	 */
	public List<UserEntity> entities;
	AddFriendsActivity activity;
	final String followText;
	final String followedText;
	private LayoutInflater inflater;
	/**
	 * Loaded once and shared as the right-hand drawable of every certified user's name.
	 */
	private final Drawable badgeDrawable;

	public AddFriendAdapter(Context context, AddFriendsActivity activity) {
		this.entities = new ArrayList<>();
		followText = context.getString(R.string.follow);
		followedText = context.getString(R.string.followed);
		this.inflater = LayoutInflater.from(context);
		this.activity = activity;
		this.badgeDrawable = ContextCompat.getDrawable(context, R.drawable.badge_certified_account_small);
	}

    // Position 0 is the header row, friends start at position 1.
    @Override
    public int getCount() {
        // An empty list still gives a count of 1, which is the header alone.
        return this.entities.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Valid only for positions 1 to size; for example, position 3 returns entities.get(2).
        return this.entities.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // There are two layouts, so the ListView keeps separate recycle pools and hands each
        // position a convertView of its own layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type values must stay in the range 0 to getViewTypeCount() - 1.
        return position == 0 ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // The header row as a whole cannot be selected; its child views receive the taps.
        return position != 0;
    }


    /**
     * Inflates the header only when no view is recycled. It keeps the tappable entries in a
     * HeaderViewHolder stored as the view tag and sets the Regular font on the seven text views
     * once.
     */
    private View getHeaderView(int position, View view, ViewGroup parent) {
        HeaderViewHolder holder;

        if (view == null) {
            holder = new HeaderViewHolder(this);
            view = this.inflater.inflate(R.layout.cell_add_friend_header, parent, false);

            // These ids must be TextViews in cell_add_friend_header, or the casts throw
            // ClassCastException; the search entry is kept as a plain View.
            holder.facebookText = (TextView)view.findViewById(R.id.fb_layout);
            holder.googlePlusText = (TextView)view.findViewById(R.id.gp_layout);
            holder.contactText = (TextView)view.findViewById(R.id.contact_layout);
            holder.searchView = view.findViewById(R.id.search_layout);
            holder.emailText = (TextView)view.findViewById(R.id.email_layout);

            FontManager.applyTypeface(Font.Regular, (TextView)view.findViewById(R.id.textView1));
            FontManager.applyTypeface(Font.Regular, holder.facebookText);
            FontManager.applyTypeface(Font.Regular, holder.googlePlusText);
            FontManager.applyTypeface(Font.Regular, holder.contactText);
            FontManager.applyTypeface(Font.Regular, (TextView)view.findViewById(R.id.textView2));
            FontManager.applyTypeface(Font.Regular, (TextView)view.findViewById(R.id.textView112));
            FontManager.applyTypeface(Font.Regular, holder.emailText);

            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder)view.getTag();
        }

        // Listeners are attached on every call, for new and recycled views alike, and each one
        // receives this adapter.
        holder.facebookText.setOnClickListener(new AddFriendClickListener(this));
        holder.googlePlusText.setOnClickListener(new AddFriendClickListener2(this));
        holder.contactText.setOnClickListener(new ContactInviteClickListener(this));
        holder.emailText.setOnClickListener(new EmailInviteClickListener(this));

        holder.searchView.setOnClickListener(new SearchClickListener(this));

        return view;
    }

    /**
     * Binds entities.get(position - 1) to a friend row, creating the row and its ViewHolder only
     * when no view is recycled.
     */
    private View getFriendView(int position, View view, ViewGroup parent) {
        AddFriendAdapter.ViewHolder holder;

        final UserEntity entity = (UserEntity)this.getItem(position);
        if (view == null) {
            view = this.inflater.inflate(R.layout.cell_friends_on_flayr, parent, false);
            holder = new AddFriendAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (AddFriendAdapter.ViewHolder)view.getTag();
        }

        holder.nameTextView.setText(entity.getUsername());
        // Index 2 of getCompoundDrawables is the right-hand drawable. The badge is added only when
        // it is missing and removed only when it is present, so a recycled row never keeps the
        // previous user's badge.
        if (entity.isCertified() && holder.nameTextView.getCompoundDrawables()[2] == null) {
            holder.nameTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    badgeDrawable,
                    null
            );
            holder.nameTextView.setCompoundDrawablePadding(
                    view.getContext().getResources().getDimensionPixelSize(R.dimen.margin_default)
            );
        } else if (!entity.isCertified() && holder.nameTextView.getCompoundDrawables()[2] != null){
            // Clearing all four drawables removes the badge, and the padding goes back to 0 so the
            // name has no leftover gap.
            holder.nameTextView.setCompoundDrawables(null, null, null, null);
            holder.nameTextView.setCompoundDrawablePadding(0);
        }


        // The label is chosen from the entity's followed flag on every bind, so a recycled button
        // shows the current user's state.
        holder.followButton.setText(entity.isFollowed() ? R.string.followed : R.string.follow);
        // A new listener on each bind captures this row's holder and entity, so a recycled button
        // never acts on an earlier user.
        holder.followButton.setOnClickListener(new FollowClickListener3(this, holder, entity));


        // With no profile picture the image view is reset to the default image, so a recycled row
        // does not keep the previous user's photo.
        if(entity.getProfilePicture() != null){
            // default_user is shown while the download runs, and CircleTransform is applied to the
            // loaded image.
            Picasso.with(view.getContext())
                    .load(entity.getProfilePicture().getUrl())
                    .placeholder(R.drawable.default_user)
                    .transform(new CircleTransform())
                    .into(holder.imageView1);
        } else {
            // Cancelling first stops an earlier request for this view from finishing later and
            // replacing the default image.
            Picasso.with(view.getContext()).cancelRequest(holder.imageView1);
            holder.imageView1.setImageResource(R.drawable.default_user);
        }

        return view;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // This dispatch follows the same position test as getItemViewType, so the recycled view
        // passed in already has the matching layout.
        return position == 0 ? this.getHeaderView(position, view, parent) : this.getFriendView(position, view, parent);
    }

    /**
     * Holds the header row's entries; getHeaderView fills the views and attaches their listeners.
     */
    static class HeaderViewHolder {
        final AddFriendAdapter adapter;
        TextView facebookText;
        TextView googlePlusText;
        TextView contactText;
        TextView emailText;
        View searchView;

        HeaderViewHolder(AddFriendAdapter adapter) {
            this.adapter = adapter;
        }
    }

    static class ViewHolder {
        @BindView(R.id.imageView1)
        ImageView imageView1;
        @BindView(R.id.nameTextView)
        TextView nameTextView;
        @BindView(R.id.followButton)
        Button followButton;

        ViewHolder(View v) {
            // bind must run before the font calls because it fills the fields they use.
            ButterKnife.bind(this, v);
            FontManager.applyTypeface(Font.Regular, nameTextView);
            FontManager.applyTypeface(Font.Regular, followButton);
        }
    }
}
