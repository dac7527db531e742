/*
 * Pager adapter that builds one page fragment for each image in the list. It makes a zoomable page
 * in compact mode and a regular image page otherwise. The position callback goes to both kinds of
 * page, while the load listener reaches only regular pages.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.privalio.entity.ImageEntity;
import com.privalio.fragment.base.FragmentPositionListener;
import com.privalio.fragment.base.ImagePageFragment;
import com.privalio.fragment.base.ImagePageLoadListener;
import com.privalio.fragment.base.ZoomImagePageFragment;

import java.util.List;

public class ImageFragmentAdapter extends FragmentListPagerAdapter2<ImageEntity> {
    private FragmentPositionListener callback;
    private ImagePageLoadListener listener;
    private boolean compact;

    /**
     * Shortcut for a pager with neither a position callback nor a load listener.
     */
    public ImageFragmentAdapter(FragmentManager fm, Context context, List<ImageEntity> items, boolean compact) {
        this(fm, context, items, compact, null, null);
    }

    public ImageFragmentAdapter(FragmentManager fm, Context context, List<ImageEntity> items, boolean compact, FragmentPositionListener callback, ImagePageLoadListener listener) {
        super(fm, context, items);
        this.callback = callback;
        this.listener = listener;
        this.compact = compact;
    }

    /**
     * Create the page fragment at the specified position in the adapter.
     */
    @Override
    Fragment createFragment(int position, Context context, ImageEntity item, int pageSize) {

        // In compact mode no load listener is attached, even when one was supplied.
        if (compact) {
            return ZoomImagePageFragment.newInstance(context, item, position, callback);
        } else {
            ImagePageFragment fragment = ImagePageFragment.newInstance(context, item, false, position, callback);
            // Leaves the fragment's loader listener unset when none was supplied.
            if (listener != null) fragment.setLoaderListener(listener);
            return fragment;
        }

    }
}
