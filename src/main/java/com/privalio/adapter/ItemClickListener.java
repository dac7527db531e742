package com.privalio.adapter;

/**
 * Basic item click listener callbacks
 *
 **/
public interface ItemClickListener<T> {

    /**
     * Returns true when the long click was handled.
     */
    boolean onItemLongClick(int position, T item);

    void onItemClick(int position, T item);

}
