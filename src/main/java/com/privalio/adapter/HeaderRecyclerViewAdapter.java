/*
 * Gives RecyclerView adapters an optional header placed before a list of items, plus optional
 * enter animations. The header is one vertical LinearLayout, created by ensureHeader on the first
 * addHeader or getHeader call; from then on it holds adapter position 0 and every item shifts by
 * one. getItemViewType gives the header Integer.MIN_VALUE and each item its subclass type plus 2.
 * onCreateViewHolder and onBindViewHolder undo that offset before calling the abstract
 * createItemViewHolder and onBindItemViewHolder.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.torrezo.flayr.BaseActivity;
import com.torrezo.flayr.R;
import com.privalio.util.AppLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A superset of {@link Adapter} using a {@link RecyclerView}.
 *
 * Adds a header that will be scrolled with the RecyclerView
 *
 * Uses custom "HeaderViewHolder" so it will not interfere with the position calculations
 *
 * @param <T>
 *            the type of data items that this adapter can handle
 * @param <Z>
 *            The type fo ViewHolder used by this Adapter
 */
public abstract class HeaderRecyclerViewAdapter<T, Z extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {

    private ItemClickListener<T> itemListener;
    private ArrayList<T> items = new ArrayList<T>();
    private LayoutInflater inflater;
    /**
     * Holds the highest adapter position animated so far; views animate only while scrolling past
     * it, and clear resets it to -1.
     */
    private int lastAnimatedPosition = -1;
    private boolean animateItems = false;
    private LinearLayout header;
    private Context context;
    private int enterAnimation = R.anim.recycler_up_enter;

    public HeaderRecyclerViewAdapter(Context context) {
        this(context, null);
    }

    public HeaderRecyclerViewAdapter(Context context, ItemClickListener<T> itemListener) {
        this.itemListener = itemListener;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Both arguments are ignored: every header holder wraps the same header view.
     */
    private HeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return new HeaderViewHolder(this, header);
    }

    /**
     * The header view needs no binding.
     */
    private void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    private void animateView(View view, int position) {
        // Only positions beyond the furthest one already animated and above 2 animate. Adapter
        // positions 0 to 2 never animate, and rows scrolled back into view do not animate again.
        if (position > lastAnimatedPosition && position > 2) {
            Animation a = AnimationUtils.loadAnimation(view.getContext(), enterAnimation);
            view.startAnimation(a);
            lastAnimatedPosition = position;
        }
    }

    @NonNull
    private LinearLayout ensureHeader() {
        if (header == null) {
            header = new LinearLayout(getContext());
            // Full-span StaggeredGridLayoutManager.LayoutParams make the header stretch across
            // every column of a staggered grid.
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(true);
            header.setLayoutParams(lp);
            header.setOrientation(LinearLayout.VERTICAL);
        }
        return header;
    }

    public T getItemAt(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        // Returns a read-only view of the live list, so callers cannot change items without going
        // through the methods that notify.
        return Collections.unmodifiableList(items);
    }

    public abstract void onBindItemViewHolder(Z holder, int position);

    public void addHeader(View view) {
        if (view == null) {
            return;
        }

        ensureHeader();

        // A view already in the header is skipped. A view with another parent is detached first,
        // because ViewGroup.addView throws when the child already has a parent.
        if (header.indexOfChild(view) == -1) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            header.addView(view);
            notifyDataSetChanged();
        }
    }

    public void setItemListener(ItemClickListener<T> itemListener) {
        this.itemListener = itemListener;
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public final void addItems(Collection<? extends T> collecion) {
        items.addAll(collecion);
        notifyDataSetChanged();
    }

    /**
     * Sends only when the context is a BaseActivity; otherwise it only logs a warning.
     */
    protected synchronized void sendAnalytics(Map<String, String> map) {
        if (getContext() != null && getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).sendAnalyticsEvent(map);
        } else {
            AppLog.warn("Google Analytics", "fragment not attached");
        }
    }

    public void setAnimateItems(boolean animateItems) {
        this.animateItems = animateItems;
    }

    @SafeVarargs
    public final void addItemArray(T... items) {
        Collections.addAll(this.items, items);
        notifyDataSetChanged();
    }

    public int positionWithoutHeader(int position) {
        // Converts an adapter position to an item index; for example, 3 becomes 2 once a header
        // exists.
        return hasHeader() ? position - 1 : position;
    }

    public abstract Z createItemViewHolder(ViewGroup parent, int viewType);


    protected LayoutInflater getInflater() {
        return inflater;
    }

    public void removeItem(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    /**
     * override me if you have more than one item type and you want this to determine view type.
     * The ViewHolder type will still depend upon what `2 + getBasicItemType(position)` returns.
     */
    public int getBasicItemType(int position) {
        return 0;
    }

    protected Context getContext() {
        return context;
    }

    public int getItemsCount() {
        return items != null ? items.size() : 0;
    }

    public void clear() {
        items.clear();
        // Resetting the marker lets items added after a clear animate again.
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public ItemClickListener<T> getItemListener() {
        return itemListener;
    }

    protected boolean hasHeader() {
        // Returns true as soon as the header layout exists, even with no child views, so calling
        // getHeader alone adds a header row.
        return header != null;
    }

    @Override
    public final int getItemCount() {
        final int itemsCount = getItemsCount();
        return hasHeader() ? itemsCount + 1 : itemsCount;
    }

    @Override
    public final int getItemViewType(int position) {
        int ret;
        if (position == 0 && hasHeader()) {
            ret = Integer.MIN_VALUE;
        } else {
            // The basic type must stay below Integer.MAX_VALUE - 2 so that adding 2 cannot
            // overflow. For example, basic type 0 becomes view type 2, which onCreateViewHolder
            // turns back into 0.
            if (getBasicItemType(positionWithoutHeader(position)) >= Integer.MAX_VALUE - 2) {
                throw new IllegalStateException("HeaderRecyclerViewAdapter offsets your BasicItemType by 2.");
            }
            ret = 2 + getBasicItemType(positionWithoutHeader(position));
        }
        return ret;
    }

    @NonNull
    public ViewGroup getHeader() {
        return header != null ? header : ensureHeader();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0 && holder.getItemViewType() == Integer.MIN_VALUE) {
            bindHeaderViewHolder(holder, position);
        } else if (getItemsCount() > 0) {
            int offsetPosition = position - (hasHeader() ? 1 : 0);
            @SuppressWarnings("unchecked")
                    Z viewHolder = (Z) holder;
            onBindItemViewHolder(viewHolder, offsetPosition);
            if (animateItems) {
                // The animation check uses the adapter position, header included, not the item
                // index.
                animateView(viewHolder.itemView, position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Removes the offset of 2 added in getItemViewType before asking the subclass for a
        // holder.
        return viewType == Integer.MIN_VALUE
                ? createHeaderViewHolder(parent, viewType)
                : createItemViewHolder(parent, viewType - 2);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (animateItems) {
            // Stops a running enter animation on a view leaving the screen, so a recycled holder
            // does not carry it on.
            holder.itemView.clearAnimation();
        }
        super.onViewDetachedFromWindow(holder);
    }
}
