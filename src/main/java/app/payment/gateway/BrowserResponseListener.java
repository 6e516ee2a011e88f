package app.payment.gateway;

import android.content.Intent;
import android.net.Uri;

import app.cart.ZarinPalCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserResponseListener implements ResponseListener {
    public final AuthorityCallback listener;
    public final Payment payment;

    /**
     * The gateway argument is accepted but not kept; only the payment and listener are stored.
     */
    public BrowserResponseListener(PaymentGateway gateway, Payment payment, AuthorityCallback listener) {
        this.payment = payment;
        this.listener = listener;
    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        try {
            // Status and Authority are both required; if either is missing, nothing is stored and
            // the listener hears a failed request.
            int status = response.getInt("Status");
            String authority = response.getString("Authority");
            // handleRedirect compares the redirect's Authority against this field on its pending
            // Payment.
            this.payment.authority = authority;
            Uri gatewayUri = Uri.parse(this.payment.getStartPayUrl(authority));
            ((ZarinPalCallback) this.listener).onResult(status, authority, gatewayUri, new Intent("android.intent.action.VIEW", gatewayUri));
        } catch (JSONException e) {
            e.printStackTrace();
            ((ZarinPalCallback) this.listener).onResult(-1, null, null, null);
        }
    }

    @Override
    public void onError(int code, String url) {
        try {
            // On error, url is read as a JSON body; only Status is passed on, and the rest is
            // null. A body that is not JSON, such as a network error's message, passes -1.
            int status = new JSONObject(url).getInt("Status");
            ((ZarinPalCallback) this.listener).onResult(status, null, null, null);
        } catch (JSONException e) {
            e.printStackTrace();
            ((ZarinPalCallback) this.listener).onResult(-1, null, null, null);
        }
    }
}
