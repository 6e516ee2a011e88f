package app.payment.gateway;

import app.cart.PaymentResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Any PaymentCallback that is not a PaymentResultListener fails with ClassCastException on either
 * path.
 */
public class PaymentResponseListener implements ResponseListener {
    public final PaymentCallback callback;
    public final PaymentGateway gateway;

    public PaymentResponseListener(PaymentGateway gateway, PaymentCallback callback) {
        this.gateway = gateway;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        // A missing RefID throws JSONException; the payment is then reported as failed.
        try {
            ((PaymentResultListener) this.callback).onResult(true, response.getString("RefID"), this.gateway.payment);
        } catch (JSONException e) {
            e.printStackTrace();
            ((PaymentResultListener) this.callback).onResult(false, null, this.gateway.payment);
        }
    }

    @Override
    public void onError(int code, String url) {
        ((PaymentResultListener) this.callback).onResult(false, null, this.gateway.payment);
    }
}
