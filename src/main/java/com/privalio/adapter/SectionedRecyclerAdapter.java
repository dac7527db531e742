/*
 * Wraps another RecyclerView adapter and slots titled header rows between its items on a grid.
 * setSections turns each section's position in the wrapped list into a position in the combined
 * list, keyed in a SparseArray. Count, ids, view types, creation and binding all split on
 * isHeaderPosition, and other rows pass through with translated positions and types.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

public class SectionedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When false, the list reports no items at all, headers included.
     */
    boolean headersEnabled = true;
    RecyclerView.Adapter wrappedAdapter;

    private LayoutInflater inflater;
    private int headerLayoutId;
    private int titleViewId;
    private int imageViewId;
    private SparseArray<RecyclerSection> headers = new SparseArray<>();
    private final Context context;
    private RecyclerView recyclerView;

    public SectionedRecyclerAdapter(Context context, int headerLayoutId, int titleViewId, int imageViewId, RecyclerView recyclerView, RecyclerView.Adapter othersAdapter) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.headerLayoutId = headerLayoutId;
        this.titleViewId = titleViewId;
        this.imageViewId = imageViewId;
        this.wrappedAdapter = othersAdapter;
        this.context = context;

        this.recyclerView = recyclerView;

        this.wrappedAdapter.registerAdapterDataObserver(new HeaderDataObserver(this));

        // The RecyclerView must already have a GridLayoutManager, or this cast throws; its current
        // span lookup is kept and handed to HeaderSpanSizeLookup, which replaces it.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) ((GridLayoutManager) this.recyclerView.getLayoutManager());
        final GridLayoutManager.SpanSizeLookup delegateLookup = gridLayoutManager.getSpanSizeLookup();
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, gridLayoutManager, delegateLookup));
    }

    /**
     * Subtracts the number of headers lying before position: with headers at 0 and 4, position 5
     * maps to 3 and position 2 maps to 1. Header positions give -1.
     */
    public int getWrappedPosition(int position) {
        if (isHeaderPosition(position)) {
            return -1;
        } else {
            int headersFound = 0;
            for (int i = 0; i < headers.size(); i++) {
                if (headers.valueAt(i).position > position) {
                    break;
                }
                headersFound--;
            }
            return position + headersFound;
        }
    }

    /**
     * Each header, in the order HeaderComparator gives, moves down by the number of headers placed
     * before it, so original positions 0 and 3 become 0 and 4. The array passed in is sorted in
     * place.
     */
    public void setSections(RecyclerSection[] headerItems) {
        headers.clear();
        Arrays.sort(headerItems, new HeaderComparator(this));
        int pos = 0;
        for (RecyclerSection item : headerItems) {
            item.position = item.originalPosition + pos;
            headers.append(item.position, item);
            pos++;
        }
        notifyDataSetChanged();
    }

    public boolean isHeaderPosition(int position) {
        return headers.get(position) != null;
    }

    @Override
    public int getItemCount() {
        return headersEnabled ? wrappedAdapter.getItemCount() + headers.size() : 0;
    }

    /**
     * Header ids count down from Integer.MAX_VALUE by header index, so the first header gets
     * MAX_VALUE and the second MAX_VALUE - 1.
     */
    @Override
    public long getItemId(int position) {
        // This assumes that you will not have more than Integer.MAX_VALUE headers
        return isHeaderPosition(position) ?
                Integer.MAX_VALUE - headers.indexOfKey(position) :
                wrappedAdapter.getItemId(getWrappedPosition(position));
    }

    /**
     * onCreateViewHolder subtracts the one again before handing the type to the wrapped adapter.
     */
    @Override
    public int getItemViewType(int position) {
        // Header rows use a reserved view type; wrapped types are shifted by one
        return isHeaderPosition(position) ?
                89775854 :
                wrappedAdapter.getItemViewType(getWrappedPosition(position)) + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            HeaderViewHolder2 headerViewHolder = (HeaderViewHolder2) holder;
            headerViewHolder.titleView.setText(headers.get(position).title);
            // The section's paddingTop, set through setOffset, becomes both the title's top and
            // the row's top padding.
            headerViewHolder.titleView.setTop(headers.get(position).paddingTop);
            holder.itemView.setPadding(holder.itemView.getPaddingLeft(), headers.get(position).paddingTop, holder.itemView.getPaddingRight(),
                    holder.itemView.getPaddingBottom());
            // When the layout has an icon view, it is hidden for sections without a drawable, so a
            // recycled row does not keep an earlier icon.
            if (headerViewHolder.iconView != null && headers.get(position).icon != null) {
                headerViewHolder.iconView.setVisibility(View.VISIBLE);
                headerViewHolder.iconView.setImageDrawable(headers.get(position).icon);
            } else if (headerViewHolder.iconView != null) {
                headerViewHolder.iconView.setVisibility(View.GONE);

            }
        } else {
            wrappedAdapter.onBindViewHolder(holder, getWrappedPosition(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 89775854) {
            View headerView = inflater.inflate(headerLayoutId, parent, false);
            return new HeaderViewHolder2(headerView, titleViewId, imageViewId);
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType - 1);

        }
    }

}
