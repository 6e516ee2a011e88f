/*
 * Ties the cart screen to the step progress bar as the receiver of clicks on its state items.
 */
package app.cart;

import ir.prinenor.shopmorrche.ui.CartActivity;

/**
 * Listener bound to the cart screen
 */
public final class CartRequestListener implements com.kofigyan.stateprogressbar.listeners.OnStateItemClickListener {
    public final CartActivity activity;

    public CartRequestListener(CartActivity activity) {
        this.activity = activity;
    }
}
