package app.ui;

import b.p.p;
import b.p.x;

import app.data.model.CartModel;
import app.data.model.PaymentResult;

public final class CartViewModel extends x {

    /**
     * Static, so every instance and caller share one count holder and one items holder; the
     * getters below return these same objects.
     */
    public static p<Integer> cartCount = new p<>();

    public static p<PaymentResult> cartItems = new p<>();

    public static final CartViewModel instance = null;

    public CartViewModel() {
        super();
        // Builds the default cart model
        if (new CartModel(0, 0, 0, 0, 15) == null) {
            j.b.b.c_2.a("cartModel");
            throw null;
        }
    }

    public static final p<Integer> getCartCount() {
        return cartCount;
    }

    public static final p<PaymentResult> getCartItems() {
        return cartItems;
    }
}
