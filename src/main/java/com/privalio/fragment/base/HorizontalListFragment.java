/*
 * Shows every item of a BaseAdapter in one horizontal scrolling row and fades edge overlays as the
 * row nears either end. setAdapter registers AdapterDataObserver, so adapter changes run
 * rebuildItems. That method inflates all items into the attacher layout at once, tags each with
 * its index and gives them all the same click listener. A rebuild requested before onCreateView is
 * deferred through pendingRebuild and run again in onViewCreated. HorizontalScrollListener calls
 * updateOverScrollAlpha while scrolling and uses childWidth and scrollX to skip repeated updates.
 */
package com.privalio.fragment.base;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.torrezo.flayr.R;
import com.privalio.ui.HorizontalScrollViewFlayr;
import com.privalio.ui.ScrollListener;

public class HorizontalListFragment extends Fragment {

    HorizontalScrollViewFlayr scrollView;
    /**
     * Package-private so AdapterDataObserver can clear it directly on invalidation.
     */
    LinearLayout attacher;
    BaseAdapter adapter;
    OnHorizontalItemClickListener listener;

    private DataSetObserver adapterObserver = new AdapterDataObserver(this);

    /**
     * Shared with HorizontalScrollListener, which compares against these values to detect real
     * changes. rebuildItems also writes them.
     */
    int childWidth = 0;
    int scrollX = 0;

    private ScrollListener scrollViewListener = new HorizontalScrollListener(this);

    private View.OnClickListener itemClickListener = new HorizontalItemClickListener(this);

    private View overScrollLeftView;
    private View overScrollRightView;

    /**
     * Fade distance in pixels, used as the divisor in updateOverScrollAlpha.
     */
    private float overScrollSize;

    private boolean pendingRebuild = false;

    // Fades the edge views in proportion to the distance from each end of the list.
    void updateOverScrollAlpha(float fullWidth) {

        float scrollPos = scrollView.getScrollX();
        // The content x-coordinate of the visible area's right edge.
        float scrollRight = scrollPos + scrollView.getWidth();

        // A width of zero or less means the caller doesn't know it, as when
        // HorizontalScrollListener passes -1, so the scroll view's first child is measured
        // instead.
        if (fullWidth <= 0) {
            View firstChild = scrollView.getChildAt(0);
            fullWidth = firstChild.getWidth();
        }

        // Example: overScrollSize 40 and scroll position 20 give left alpha 0.5, and position 0
        // hides the overlay. The alpha check keeps recomputing while the overlay is below full
        // alpha, so a jump out of the edge zone still brings it back up.
        if (scrollPos <= overScrollSize || overScrollLeftView.getAlpha() < 1.f) {
            float alpha = scrollPos / overScrollSize;
            overScrollLeftView.setAlpha(alpha);
        }
        // Mirrors the left side using the distance still left to scroll. For example, fullWidth
        // 1000, right edge 980 and overScrollSize 40 give alpha 0.5.
        if (scrollRight >= fullWidth - overScrollSize || overScrollRightView.getAlpha() < 1.f) {
            float alpha = (fullWidth - scrollRight) / overScrollSize;
            overScrollRightView.setAlpha(alpha);
        }
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(adapterObserver);
        }
    }

    public void setListener(OnHorizontalItemClickListener listener) {
        this.listener = listener;
    }

    public void rebuildItems() {

        // Before onCreateView the container doesn't exist, so the request is only recorded.
        if (attacher == null) {
            pendingRebuild = true;
        } else {
            attacher.removeAllViews();
            // The total width starts from the container's horizontal padding, and each item's
            // measured width is added to it.
            int layoutWidth = attacher.getPaddingLeft() + attacher.getPaddingRight();

            if (adapter != null) {

                for (int i = 0; i < adapter.getCount(); i++) {

                    // Views are never recycled: convertView is always null, and all old views were
                    // removed above.
                    View itemView = adapter.getView(i, null, attacher);

                    // The position is stored in the tag because every item shares one click
                    // listener.
                    itemView.setTag(i);
                    itemView.setOnClickListener(itemClickListener);

                    attacher.addView(itemView);

                    // Items are measured unconstrained so their natural widths can be summed
                    // before layout has run.
                    itemView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                    scrollView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

                    layoutWidth += itemView.getMeasuredWidth();
                }
            }

            childWidth = layoutWidth;
            scrollX = scrollView.getMeasuredWidth();


            // The overlays are only updated when the content is wider than the visible area.
            // Otherwise they keep their previous alpha, which starts at 0.
            if (layoutWidth > scrollView.getWidth()) {
                updateOverScrollAlpha(layoutWidth);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.horizontal_user_list_fragment_layout, container, false);
        scrollView = (HorizontalScrollViewFlayr) view.findViewById(R.id.scrollView);
        scrollView.setScrollViewListener(scrollViewListener);

        attacher = (LinearLayout) view.findViewById(R.id.attacher);
        overScrollLeftView = view.findViewById(R.id.overScrollLeft);
        overScrollRightView = view.findViewById(R.id.overScrollRight);

        overScrollLeftView.setAlpha(0f);
        overScrollRightView.setAlpha(0f);
        overScrollSize = getResources().getDimensionPixelSize(R.dimen.overscroll_size);


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replays a rebuild that adapter changes requested while the view didn't exist yet.
        if (pendingRebuild) {
            rebuildItems();
            pendingRebuild = false;
        }
    }
}
