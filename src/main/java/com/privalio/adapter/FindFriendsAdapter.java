/*
 * Shows contacts in a ListView grouped under letter headers, each with a follow, unfollow or
 * invite button that reports to a FindFriendsListener. setItems feeds each entity through
 * addFriend, which builds one flat rows list mixing header Strings and entities and records each
 * header's letter and row. getItemViewType tells headers from contacts so getView picks a layout,
 * and the SectionIndexer methods map between letters and row positions for fast scrolling.
 */
package com.privalio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.FindFriendsEntity;
import com.privalio.callback.FindFriendsListener;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.ui.transform.CircleTransform;
import com.privalio.util.EmailValidator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FindFriendsAdapter extends BaseAdapter implements SectionIndexer {

    LayoutInflater inflater;
    private ArrayList<FindFriendsEntity> friends = new ArrayList<>(130);
    /**
     * This is what the list displays: a String per section header followed by the
     * FindFriendsEntity rows under it, so positions count headers too.
     */
    private ArrayList<Object> rows = new ArrayList<>();
    FindFriendsListener listener;
    private final Drawable certifiedBadge;
    private Context context;
    /**
     * Holds one character per header, in the order the headers were added; a section index is an
     * index into this string.
     */
    private String sectionLetters = "";
    /**
     * Maps a header letter to its index in rows. A letter added twice keeps only its latest row
     * but its first place in iteration order.
     */
    private LinkedHashMap<String, Integer> sectionIndexMap = new LinkedHashMap<>(26);
    private int lastSectionPosition = -1;

    public FindFriendsAdapter(Context context, FindFriendsListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(getContext());
        certifiedBadge = ContextCompat.getDrawable(getContext(), R.drawable.badge_certified_account_small);
    }

    private Context getContext() {
        return context;
    }

    private View getFriendView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        AddFriendViewHolder holder;
        // A new row is inflated, its views looked up and fonts applied once, then stored as the
        // tag; a recycled row just reads that holder back.
        if (v == null) {
            v = inflater.inflate(R.layout.cell_find_friends, parent, false);
            holder = new AddFriendViewHolder();
            holder.titleTextView = (TextView) v.findViewById(R.id.textView1);
            holder.imageView = (ImageView) v.findViewById(R.id.imageView1);
            holder.firstButton = (Button) v.findViewById(R.id.followButton);
            holder.secondButton = (Button) v.findViewById(R.id.unFollowButton);
            holder.thirdButton = (Button) v.findViewById(R.id.inviteButton);
            FontManager.applyTypeface(Font.Regular, holder.titleTextView);
            FontManager.applyTypeface(Font.Regular, holder.firstButton);
            FontManager.applyTypeface(Font.Regular, holder.secondButton);
            FontManager.applyTypeface(Font.Regular, holder.thirdButton);
            v.setTag(holder);
        } else {
            holder = (AddFriendViewHolder) v.getTag();
        }

        final FindFriendsEntity item = (FindFriendsEntity) getItem(position);
        // Every button is hidden first because a recycled row still shows the previous contact's
        // state. Then exactly one is shown: invite when the entity's on-app flag is false,
        // otherwise unfollow if followed or follow if not.
        holder.firstButton.setVisibility(View.GONE);
        holder.secondButton.setVisibility(View.GONE);
        holder.thirdButton.setVisibility(View.GONE);
        if (!item.isOnFlayr()) {
            holder.thirdButton.setVisibility(View.VISIBLE);
        } else {
            if (item.isFollowed()) {
                holder.secondButton.setVisibility(View.VISIBLE);
            } else {
                holder.firstButton.setVisibility(View.VISIBLE);
            }
        }

        holder.titleTextView.setText(item.getName());
        holder.imageView.setImageResource(R.drawable.default_user);
        // Index 2 of getCompoundDrawables is the right-hand drawable. The badge is added or
        // removed only when the row's current state differs from the entity's certified flag, so
        // recycled rows are corrected both ways.
        if (item.isCertified() && holder.titleTextView.getCompoundDrawables()[2] == null) {
            holder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, certifiedBadge, null);
            holder.titleTextView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.margin_default));
        } else if (!item.isCertified() && holder.titleTextView.getCompoundDrawables()[2] != null) {
            holder.titleTextView.setCompoundDrawables(null, null, null, null);
            holder.titleTextView.setCompoundDrawablePadding(0);
        }

        if (!TextUtils.isEmpty(item.getProfilePicture())) {
            Picasso.with(getContext())
                    .load(item.getProfilePicture())
                    .placeholder(R.drawable.default_user)
                    .transform(new CircleTransform())
                    .into(holder.imageView);
        } else {
            // On a recycled row, a load started for an earlier contact could finish later and
            // replace the default image, so it is cancelled first.
            Picasso.with(getContext()).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.default_user);
        }

        holder.thirdButton.setOnClickListener(new InviteClickListener(this, item));
        holder.firstButton.setOnClickListener(new FollowClickListener4(this, item, holder));
        holder.secondButton.setOnClickListener(new UnfollowClickListener(this, item, holder));

        return v;
    }

    /**
     * Takes the name's first character, uppercases it in the configuration locale and passes it
     * through EmailValidator.normalize. A null or empty name yields an empty letter.
     */
    private String getSectionLetter(String name) {
        String sectionLetter = "";
        if (!TextUtils.isEmpty(name)) {
            sectionLetter = EmailValidator.normalize(name
                    .substring(0, 1)
                    .toUpperCase(getContext().getResources().getConfiguration().locale));
        }
        return sectionLetter;
    }

    /**
     * A header row is appended only when this contact's letter differs from the previous
     * contact's, so input must already be sorted for each letter to get one header. For example,
     * Ann, Bob, Bea give rows ["A", Ann, "B", Bob, Bea], sectionLetters "AB" and the map A→0, B→2.
     */
    private void addFriend(FindFriendsEntity item) {
        FindFriendsEntity previousItem = null;
        if (friends.size() > 0) {
            previousItem = friends.get(friends.size() - 1);
        }
        String newLetter = getSectionLetter(item.getName());
        if (previousItem == null || !TextUtils.equals(newLetter, getSectionLetter(previousItem.getName()))) {
            rows.add(newLetter);
            sectionLetters = sectionLetters.concat(newLetter);
            sectionIndexMap.put(newLetter, rows.size() - 1);
        }
        rows.add(item);
        friends.add(item);
    }

    private View getSectionHeaderView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        AddFriendViewHolder holder;
        if (v == null) {
            v = inflater.inflate(R.layout.cell_section_header, parent, false);
            holder = new AddFriendViewHolder();
            holder.titleTextView = (TextView) v.findViewById(R.id.text);
            FontManager.applyTypeface(Font.Regular, holder.titleTextView);
            v.setTag(holder);
        } else {
            holder = (AddFriendViewHolder) v.getTag();
        }

        holder.titleTextView.setText(getItem(position).toString());
        return v;
    }

    /**
     * A null list is ignored. Entities are appended after any earlier ones and nothing clears
     * rows. No notifyDataSetChanged is called here, so the caller must refresh the list.
     */
    public void setItems(List<FindFriendsEntity> friends) {
        if (null == friends) {
            return;
        }
        for (FindFriendsEntity f : friends) {
            addFriend(f);
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return rows.get(position) instanceof FindFriendsEntity ? ((FindFriendsEntity) rows.get(position)).getUserId() : -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for a header String and 0 for a contact. getViewTypeCount returns 2 to match,
        // so a convertView is only reused for the same kind of row.
        return rows.get(position) instanceof String ? 1 : 0;
    }

    @Override
    public int getPositionForSection(int section) {
        // Returns -1 when there are no sections or the index is past the end, and section -1
        // repeats the last answer. With rows ["A", Ann, "B", Bob], section 1 gives letter "B" and
        // row 2.
        int position = -1;
        if (sectionLetters.length() > 0) {
            if (section == -1) {
                position = lastSectionPosition;
            } else if (section < sectionLetters.length()) {
                String letter = String.valueOf(sectionLetters.charAt(section));
                position = sectionIndexMap.get(letter);
            }
        }
        // Every result is stored, -1 included, so the next call with -1 returns it.
        lastSectionPosition = position;
        return position;
    }

    @Override
    public int getSectionForPosition(int position) {
        // A contact's letter is recomputed from its name, and a header's letter is its own text.
        // indexOf gives -1 for a letter not in sectionLetters.
        String letter = getItem(position) instanceof FindFriendsEntity
                ? getSectionLetter(((FindFriendsEntity) getItem(position)).getName())
                : getItem(position).toString();
        return sectionLetters.indexOf(letter);
    }

    @Override
    public Object[] getSections() {
        String[] letters = new String[sectionLetters.length()];
        for (int i = 0; i < sectionLetters.length(); i++) {
            letters[i] = "" + sectionLetters.toUpperCase().charAt(i);
        }
        return letters;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        switch (getItemViewType(position)) {
            case 1:
                view = getSectionHeaderView(position, convertView, parent);
                break;
            default:
                view = getFriendView(position, convertView, parent);
                break;
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
