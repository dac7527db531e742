package com.privalio.adapter.cart;

import com.privalio.entity.ProductCartEntity;

/**
 * CartProductItem
 * <p/>
 * This CartItem holds the product and the amount of items
 */
public class CartProductItem implements CartItem {

    /**
     * Both fields are package-private and not final, so code in this package can change them after
     * construction.
     */
    ProductCartEntity product;
    int quantity;

    public CartProductItem(ProductCartEntity product, int quantity) {
        this.product = product;
        this.quantity = quantity;
    }

    public ProductCartEntity getProduct() {
        return product;
    }

    public int getQuantity() {
        return quantity;
    }
}
