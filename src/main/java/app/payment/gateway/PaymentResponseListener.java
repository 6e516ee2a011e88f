package app.payment.gateway;

import app.cart.EventBusListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Any PaymentCallback that is not an EventBusListener fails with ClassCastException on either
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
            ((EventBusListener) this.callback).onDataChanged(true, response.getString("RefID"), this.gateway.payment);
        } catch (JSONException e) {
            e.printStackTrace();
            ((EventBusListener) this.callback).onDataChanged(false, null, this.gateway.payment);
        }
    }

    @Override
    public void onError(int code, String url) {
        ((EventBusListener) this.callback).onDataChanged(false, null, this.gateway.payment);
    }
}
