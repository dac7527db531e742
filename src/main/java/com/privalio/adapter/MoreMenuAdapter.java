/*
 * Feeds the "more" menu list with sticky section headers. A fixed static table of menu items, each
 * tagged with a section index and per-locale flags, is filtered into visibleItems for the current
 * locale. Header ids and titles come from sectionTitles, indexed by each item's section. Badge
 * counts sit in a static SparseIntArray keyed by item id and shared by every instance.
 * setBadgeCount stores a count and calls notifyDataSetChanged, which filters the table again
 * before the list redraws.
 */
package com.privalio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torrezo.flayr.R;
import com.privalio.core.FlayrUser;
import com.privalio.entity.LocaleISO3;
import com.privalio.util.LocaleUtils;

import java.util.ArrayList;
import java.util.EnumMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MoreMenuAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Indexed by the section number stored on each menu item, from 0 to 4. The string ids also
     * serve as header ids.
     */
    private static final int[] sectionTitles = {
            R.string.menu_section_ambassador,
            R.string.menu_section_account,
            R.string.menu_section_purchases,
            R.string.menu_section_add,
            R.string.menu_section_more,
    };

    /**
     * Static, so counts set through one adapter appear in every later instance.
     */
    private static SparseIntArray badgeCounts;

    /**
     * The map holds keys for FRA and XXX only. No other locale gets an entry.
     */
    public static EnumMap<LocaleISO3, Boolean> buildLocaleFlags(boolean fra, boolean xxx) {
        EnumMap<LocaleISO3, Boolean> flags = new EnumMap(LocaleISO3.class);
        flags.put(LocaleISO3.FRA, fra);
        flags.put(LocaleISO3.XXX, xxx);
        return flags;
    }

    /**
     * The third argument is the section index into sectionTitles. Items of one section sit next to
     * each other, and the list shows one header per consecutive run of equal header ids, so
     * splitting a section would repeat its header.
     */
    private static final MoreMenuItem[] menuItems = {
            new MoreMenuItem(R.string.menu_friends_find, R.drawable.ic_menu_friends_find, 0, buildLocaleFlags(true, false)),

            new MoreMenuItem(R.string.menu_notifications, R.drawable.ic_menu_notifications, 1, buildLocaleFlags(true, true)),
            new MoreMenuItem(R.string.menu_notifications_settings, R.drawable.ic_menu_notifications_settings, 1, buildLocaleFlags(true, true)),
            new MoreMenuItem(R.string.menu_social_networks, R.drawable.ic_menu_social, 1, buildLocaleFlags(true, true)),
            new MoreMenuItem(R.string.menu_profile_settings, R.drawable.ic_menu_profile_settings, 1, buildLocaleFlags(true, true)),
            new MoreMenuItem(R.string.menu_my_likes, R.drawable.ic_menu_my_likes, 1, buildLocaleFlags(true, true)),

            new MoreMenuItem(R.string.menu_cart, R.drawable.ic_menu_cart, 2, buildLocaleFlags(true, false)),
            new MoreMenuItem(R.string.menu_orders, R.drawable.ic_menu_orders, 2, buildLocaleFlags(true, false)),
            new MoreMenuItem(R.string.menu_addresses, R.drawable.ic_menu_addresses, 2, buildLocaleFlags(true, false)),

            new MoreMenuItem(R.string.menu_flayr_it_from_web, R.drawable.ic_menu_flayr_it, 3, buildLocaleFlags(true, true)),

            new MoreMenuItem(R.string.menu_blog, R.drawable.ic_menu_blog, 4, buildLocaleFlags(true, false)),
            new MoreMenuItem(R.string.menu_help, R.drawable.ic_menu_help, 4, buildLocaleFlags(true, true)),
            new MoreMenuItem(R.string.menu_terms_of_use, R.drawable.ic_menu_terms_of_use, 4, buildLocaleFlags(true, true)),
            new MoreMenuItem(R.string.menu_sign_out, R.drawable.ic_menu_sign_out, 4, buildLocaleFlags(true, true)),
    };

    private ArrayList<MoreMenuItem> visibleItems;
    private Context context;
    private LayoutInflater inflater;

    public MoreMenuAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Created only by the first adapter, so later adapters keep the counts already stored.
        if (badgeCounts == null) {
            badgeCounts = new SparseIntArray();
        }

        // Sized to the full table, which is the most items that can be visible.
        visibleItems = new ArrayList<>(menuItems.length);

        refreshItems();
    }

    /**
     * Rebuilds the visible list in table order, which keeps the sections contiguous. The locale is
     * read again on every call, so a locale change takes effect on the next notifyDataSetChanged.
     */
    private void refreshItems() {
        visibleItems.clear();
        LocaleISO3 currentLocale = LocaleUtils.getCurrentLocale(context);
        for (MoreMenuItem item : menuItems) {
            if (item.isAvailableFor(currentLocale)) {
                visibleItems.add(item);
            }
        }
    }

    /**
     * position indexes visibleItems, not the full table.
     */
    public String getSectionTitle(int position) {
        return context.getString(sectionTitles[visibleItems.get(position).getSection()]);
    }

    public void setBadgeCount(int itemId, int count) {
        // SparseIntArray.append falls back to put when the key is not above the largest stored
        // key. Setting the same id twice therefore replaces the earlier count.
        badgeCounts.append(itemId, count);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    @Override
    public void notifyDataSetChanged() {
        // The items are filtered before the base call so the list reads the updated items when it
        // redraws.
        refreshItems();
        super.notifyDataSetChanged();
    }

    @Override
    public long getHeaderId(int position) {
        // Every item of a section returns the same title resource id, so the sticky list draws one
        // header per section.
        return sectionTitles[visibleItems.get(position).getSection()];
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        MoreMenuAdapter.HeaderViewHolder holder;
        // A new header view gets its holder stored as the tag. A recycled view reuses that holder
        // without binding again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_section_menu_header, parent, false);
            holder = new MoreMenuAdapter.HeaderViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (MoreMenuAdapter.HeaderViewHolder) convertView.getTag();
        }
        String headerTitle = "";
        headerTitle += getSectionTitle(position);
        holder.text.setText(headerTitle);
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        // Returns the table title string, not the item itself. The swap from sign-out to register
        // done in getView does not apply here.
        return context.getString(visibleItems.get(position).getTitleResId());
    }

    @Override
    public long getItemId(int position) {
        // The same id keys the badge counts.
        return visibleItems.get(position).getId();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoreMenuAdapter.ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_menu, parent, false);
            holder = new MoreMenuAdapter.ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (MoreMenuAdapter.ViewHolder) convertView.getTag();
        }

        final MoreMenuItem item = visibleItems.get(position);
        int stringId = item.getTitleResId();

        // Signed-out users are offered registration instead of signing out
        if (stringId == R.string.menu_sign_out && !FlayrUser.getInstance().isLoggedIn()) {
            // Only the label changes. The row keeps the sign-out icon and id.
            stringId = R.string.menu_register;
        }

        holder.textView.setText(context.getString(stringId));
        holder.iconImageView.setImageDrawable(ContextCompat.getDrawable(context, item.getIconResId()));

        // SparseIntArray.get returns 0 for a missing key, so an item with no stored count falls to
        // the hidden branch.
        int badgeCount = badgeCounts.get(item.getId());
        // Zero or negative counts hide the badge. Example: a count of 3 shows "3" and makes the
        // badge visible.
        if (badgeCount > 0) {
            holder.badgeNumberTextView.setText(Integer.toString(badgeCount));
            holder.badgeAvailable.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the badge takes no space.
            holder.badgeAvailable.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class HeaderViewHolder {

        final MoreMenuAdapter adapter;

        @BindView(R.id.text)
        TextView text;

        public HeaderViewHolder(MoreMenuAdapter adapter, View view) {
            this.adapter = adapter;

            ButterKnife.bind(this, view);

            // The header title uses the semibold face, while item labels use the regular one.
            FontManager.applyTypeface(Font.Semibold, text);
        }
    }

    static class ViewHolder {

        final MoreMenuAdapter adapter;

        @BindView(R.id.textView1)
        TextView textView;
        @BindView(R.id.iconImageView)
        ImageView iconImageView;
        @BindView(R.id.rel)
        LinearLayout back;
        @BindView(R.id.badgeAvailableLayout)
        View badgeAvailable;
        @BindView(R.id.badgeNumberTextView)
        TextView badgeNumberTextView;

        public ViewHolder(MoreMenuAdapter adapter, View view) {
            this.adapter = adapter;

            ButterKnife.bind(this, view);

            FontManager.applyTypeface(Font.Regular, textView);
            FontManager.applyTypeface(Font.Semibold, badgeNumberTextView);
        }
    }
}
