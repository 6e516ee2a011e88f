package app.payment.gateway;

/**
 * Marker type; listeners cast it to PaymentResultListener, so implementations must also be one.
 */
public interface PaymentCallback {
}
