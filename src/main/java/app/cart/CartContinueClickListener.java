/*
 * Debounces the continue button. A click is acted on only while the cart screen's navigation flag
 * is set, and it then toggles the summary between expanded and collapsed.
 */
package app.cart;

import android.os.Handler;
import android.view.View;

import ir.prinenor.shopmorrche.ui.CartActivity;

/**
 * Toggles the cart summary and ignores further clicks for 500 ms
 */
public final class CartContinueClickListener implements View.OnClickListener {
    public final CartActivity activity;

    public CartContinueClickListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (CartActivity.getCanNavigate(activity)) {
            // The flag is cleared before toggling, and a delayed reset sets it again after 500 ms,
            // so any further clicks in that window are dropped.
            CartActivity.setCanNavigate(activity, false);
            new Handler().postDelayed(new CartDelayedReset(this), 500);
            if (CartActivity.isSummaryExpanded(activity)) {
                CartActivity.collapseSummary(activity);
            } else {
                CartActivity.expandSummary(activity);
            }
        }
    }
}
