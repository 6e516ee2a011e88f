package app.cart;

import app.data.model.PaymentResult;
import app.ui.CartViewModel;

public final class EventBusListener implements d.r.a.a.g_2 {
    public static final EventBusListener INSTANCE = new EventBusListener();

    /**
     * Wraps z and str in a PaymentResult whose third argument is always true.
     */
    public final void a(boolean z, String str, d.r.a.a.h_2 request) {
        CartViewModel instance = CartViewModel.instance;
        CartViewModel.getCartItems().postValue(new PaymentResult(z, str, true));
    }
}
