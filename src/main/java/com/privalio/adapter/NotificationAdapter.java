package com.privalio.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.core.FlayrUser;
import com.privalio.entity.NotificationEntity;
import com.privalio.ui.transform.CircleTransform;

public class NotificationAdapter extends ArrayAdapter<NotificationEntity> {

    private static final int[] rowColors = {
            R.color.white, R.color.gray_lighter
    };

    private final CircleTransform avatarTransform = new CircleTransform();
    private int userStatus = FlayrUser.getInstance().getProfile().getStatus();

    public NotificationAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_notification, parent, false);
            holder = new NotificationAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (NotificationAdapter$ViewHolder) convertView.getTag();
        }
        NotificationEntity notification = getItem(position);

        // IMAGE
        if (notification.getSender().getAvatar() != null && !TextUtils.isEmpty(notification.getSender().getAvatar().getEncodedUrl())) {
            holder.imageView.setContentDescription(notification.getSender().getName());
            Picasso.with(getContext())
                    .load(notification.getSender().getAvatar().getEncodedUrl())
                    .a(R.drawable.default_user)
                    .a(avatarTransform)
                    .into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.default_user);
        }

        // NAME
        holder.nameTextView.setText(notification.getSender().getName());
        if (notification.getSender().isCertified()) {
            holder.badgeCertifiedAccountImageView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeCertifiedAccountImageView.setVisibility(View.GONE);
        }

        // CONTENT
        holder.contentTextView.setText(notification.getContent());

        // DATE
        holder.dateTextView.setText(notification.getRelativeTime(getContext()));

        int rowIndex = notification.isSeen() ? 0 : 1;
        convertView.setBackgroundColor(ContextCompat.getColor(getContext(), rowColors[rowIndex]));

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return !getItem(position).getTarget().getAction().equals("action_newsfeed");
    }
}
