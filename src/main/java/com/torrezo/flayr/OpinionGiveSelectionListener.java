/*
 * Swipe-fragment callback backed by OpinionGiveActivity. It exposes the activity's adapter and
 * product count and never reports loading. loadMore does nothing, so the deck is only what the
 * adapter holds, and an exhausted deck triggers submitOpinions.
 */
package com.torrezo.flayr;

import com.privalio.adapter.OpinionGiveProductListRecyclerViewAdapter;
import com.privalio.fragment.opinion.SwipeCallback;

class OpinionGiveSelectionListener implements SwipeCallback
{
    final OpinionGiveActivity outer;

    OpinionGiveSelectionListener(OpinionGiveActivity outer)
    {
        this.outer = outer;
    }

    @Override
    public void loadMore()
    {

    }

    @Override
    public boolean isLoading()
    {
        return false;
    }

    @Override
    public int getTotalCount()
    {
        return outer.adapter.getProductCount();
    }

    @Override
    public OpinionGiveProductListRecyclerViewAdapter getAdapter()
    {
        return outer.adapter;
    }

    @Override
    public void onDeckExhausted()
    {
        outer.submitOpinions();
    }
}
