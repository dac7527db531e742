/*
 * Item-click adapter for the opinion product list: clicks and long clicks are cast to
 * ProductEntity. Clicks go to onProductSelected, which does nothing, and long clicks to
 * onProductLongSelected, which returns false and so leaves them unconsumed.
 */
package com.torrezo.flayr;

import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.ProductEntity;

class ProductItemListener implements ItemClickListener
{
    final OpinionGiveActivity outer;

    ProductItemListener(OpinionGiveActivity outer)
    {
        this.outer = outer;
    }

    public void onProductSelected(int position, ProductEntity product)
    {

    }

    @Override
    public boolean onItemLongClick(int position, Object item)
    {
        return onProductLongSelected(position, (ProductEntity) item);
    }

    @Override
    public void onItemClick(int position, Object item)
    {
        onProductSelected(position, (ProductEntity) item);
    }

    public boolean onProductLongSelected(int position, ProductEntity product)
    {
        return false;
    }

}
