package app.cart;

import android.view.View;

import ir.prinenor.shopmorrche.ui.CartActivity;

/**
 * Passes its value to the cart screen and submits the payment on click
 */
public final class CartCouponClickListener implements View.OnClickListener {
    /**
     * The stored label is passed on unchanged when clicked.
     */
    public final CartActivity activity;
    public final String label;

    public CartCouponClickListener(CartActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        // The label must be stored as the payment JSON before submitting, so that the submit step
        // reads this value.
        CartActivity.setPaymentJson(activity, label);
        CartActivity.submitPaymentCallback(activity);
    }
}
