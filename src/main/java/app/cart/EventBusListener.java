package app.cart;

import app.data.model.PaymentResult;
import app.ui.CartViewModel;

public final class EventBusListener implements app.payment.gateway.PaymentCallback {
    public static final EventBusListener INSTANCE = new EventBusListener();

    /**
     * Wraps z and str in a PaymentResult whose third argument is always true.
     */
    public final void onDataChanged(boolean z, String str, app.payment.gateway.Payment request) {
        CartViewModel instance = CartViewModel.instance;
        CartViewModel.getCartItems().postValue(new PaymentResult(z, str, true));
    }
}
