package com.privalio.adapter.cart;

/**
 * Common type for the entries shown in the cart list
 */
public interface CartItem {

}
