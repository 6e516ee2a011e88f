/*
 * Reacts to changes in the cart item count by showing the empty cart state when needed and
 * refreshing the summary every time.
 */
package app.cart;

import androidx.lifecycle.Observer;

import ir.prinenor.shopmorrche.ui.CartActivity;

/**
 * Observes the cart item count and refreshes the summary
 */
public final class CartCountObserver<T> implements Observer<Integer> {
    public final CartActivity activity;

    public CartCountObserver(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer count) {
        // A null count, or a step of 4 or more, skips the empty state, but the summary still
        // updates.
        if (count != null && count == 0 && CartActivity.getStep(activity) < 4) {
            CartActivity.showEmptyCartState(activity);
        }
        CartActivity.updateSummary(activity);
    }
}
