package com.privalio.adapter.cart;

import com.privalio.entity.AbstractVoucherEntity;

/**
 * VoucherItem
 * <p/>
 * This CartItem holds a voucher
 */
public class VoucherItem implements CartItem {
    /**
     * No getter is declared, so the voucher cannot be read back through this class.
     */
    private AbstractVoucherEntity voucher;

    public VoucherItem(AbstractVoucherEntity voucher) {
        this.voucher = voucher;
    }
}
