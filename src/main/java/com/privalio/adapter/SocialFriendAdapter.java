/*
 * Backs a list view with one row per SocialFriendEntity, showing the friend's name and an avatar
 * loaded by Picasso. getView reuses rows through a SocialFriendViewHolder tag and rebinds the name
 * and picture on each call. The list is read directly from the reference given to the constructor,
 * and positions serve as item ids.
 */
package com.privalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.SocialFriendEntity;
import com.privalio.ui.transform.CircleTransform;

import java.util.List;

public class SocialFriendAdapter extends BaseAdapter {
    private List<SocialFriendEntity> friends;
    private LayoutInflater inflater;
    private Context context;

    public SocialFriendAdapter(Context context, List<SocialFriendEntity> friends) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.friends = friends;
    }

    /**
     * @see android.widget.ListAdapter#getCount()
     */
    public int getCount() {
        return friends.size();
    }

    /**
     * @see android.widget.ListAdapter#getItem(int)
     */
    public Object getItem(int position) {
        return friends.get(position);
    }

    /**
     * @see android.widget.ListAdapter#getItemId(int)
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * @see android.widget.ListAdapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        SocialFriendViewHolder viewHolder;

        // A new row is inflated and its views looked up only when no row is offered for reuse;
        // otherwise the holder is read back from the tag.
        if (convertView == null) {
            viewHolder = new SocialFriendViewHolder();
            convertView = inflater.inflate(R.layout.cell_social_friend, parent, false);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.nameTextView);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.friendImageView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SocialFriendViewHolder) convertView.getTag();
        }

        // Goes through getItem and casts back, using the same list that getCount sizes.
        SocialFriendEntity currentFriend = (SocialFriendEntity) this.getItem(position);

        // A null entry leaves the row as it was, with nothing rebound.
        if (currentFriend != null) {
            viewHolder.nameView.setText(currentFriend.getName());

            // The default_user placeholder shows until the download finishes, and the loaded
            // picture is passed through CircleTransform before display.
            Picasso.with(context)
                    .load(currentFriend.getPictureUrl())
                    .placeholder(R.drawable.default_user)
                    .transform(new CircleTransform())
                    .into(viewHolder.avatarView);
        }

        return convertView;
    }

}
