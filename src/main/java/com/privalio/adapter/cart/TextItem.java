package com.privalio.adapter.cart;

/**
 * TextItem
 * <p/>
 * This CartItem holds a plain text entry
 */
public class TextItem implements CartItem {

    /**
     * Package-private with no setter, so only code in this package can set the text; otherwise
     * getText returns null.
     */
    String text;

    public String getText() {
        return text;
    }
}
