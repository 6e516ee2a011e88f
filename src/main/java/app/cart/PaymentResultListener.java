/*
 * Posts each gateway result to CartViewModel.getCartItems() as a PaymentResult and ignores the
 * Payment argument.
 */
package app.cart;

import app.data.model.PaymentResult;
import app.ui.CartViewModel;

public final class PaymentResultListener implements app.payment.gateway.PaymentCallback {
    /**
     * One shared instance serves every callback, since the class holds no state.
     */
    public static final PaymentResultListener INSTANCE = new PaymentResultListener();

    /**
     * Wraps success and trackingCode in a PaymentResult whose third argument is always true.
     */
    public final void onResult(boolean success, String trackingCode, app.payment.gateway.Payment payment) {
        CartViewModel.getCartItems().postValue(new PaymentResult(success, trackingCode, true));
    }
}
