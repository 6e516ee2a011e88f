package app.cart;

import ir.prinenor.shopmorrche.ui.CartActivity;

/**
 * Allows navigation again; posted with a delay by the continue click listener
 */
public final class CartDelayedReset implements Runnable {
    public final CartContinueClickListener owner;

    public CartDelayedReset(CartContinueClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Ends the 500 ms lock set by the listener that posted this. The flag is set on that
        // listener's activity.
        CartActivity.setCanNavigate(owner.activity, true);
    }
}
