/*
 * Forwards clicks, as filtered by the ButterKnife DebouncingOnClickListener base class, to
 * PostalAddressFragment.onFabClick.
 */
package com.privalio.fragment.marketplace;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FabClickListener extends DebouncingOnClickListener
{
    final PostalAddressFragment_ViewBinding binding;

    final PostalAddressFragment fragment;

    FabClickListener(PostalAddressFragment_ViewBinding binding, PostalAddressFragment fragment)
    {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v)
    {
        fragment.onFabClick(v);
    }
}
