/*
 * All three fields are final, so a handled result takes a new PaymentResult; PaymentResultListener
 * always builds one with pending set to true.
 */
package app.data.model;

/**
 * Outcome of an online payment, passed to the cart screen through CartViewModel.getCartItems().
 * pending stays true until the screen has acted on it.
 */
public final class PaymentResult {
    public final boolean success;
    public final String trackingCode;
    public final boolean pending;

    public PaymentResult(boolean success, String trackingCode, boolean pending) {
        this.success = success;
        this.trackingCode = trackingCode;
        this.pending = pending;
    }
}
