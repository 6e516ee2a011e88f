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
        // A missing RefID throws JSONException, which is only logged, so the callback then hears
        // nothing.
        try {
            ((EventBusListener) this.callback).onDataChanged(true, response.getString("RefID"), this.gateway.payment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String url) {
        ((EventBusListener) this.callback).onDataChanged(false, null, this.gateway.payment);
    }
}
