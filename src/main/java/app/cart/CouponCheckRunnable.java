/*
 * Reruns the activity's view setup with false only when the invoice holds exactly one coupon; any
 * other count does nothing.
 */
package app.cart;

import ir.prinenor.shopmorrche.ui.CartActivity;

public final class CouponCheckRunnable implements Runnable {
    public final CartActivity activity;

    public CouponCheckRunnable(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (CartActivity.getInvoice(activity).coupons.size() == 1) {
            CartActivity.initViewsFor(activity, false);
        }

    }
}
