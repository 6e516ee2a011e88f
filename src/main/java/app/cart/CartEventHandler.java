/*
 * Gives the coupon adapter a callback object that keeps a reference to the cart screen it serves.
 */
package app.cart;

import app.invoice.ui.CouponAdapter;
import ir.prinenor.shopmorrche.ui.CartActivity;

/**
 * Event handler for the coupons
 */
public final class CartEventHandler implements CouponAdapter.CouponCallback {
    public final CartActivity activity;

    public CartEventHandler(CartActivity activity) {
        this.activity = activity;
    }
}
