/*
 * Holds the pending Payment and a Context, and finishes a payment after the gateway redirects
 * back. handleRedirect accepts the redirect only when its Status is OK and its Authority equals
 * payment.authority, which BrowserResponseListener sets. It then sends a JSON verification
 * request, and PaymentResponseListener reports that request's result to the callback. The payment
 * must be set before the redirect arrives.
 */
package app.payment.gateway;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import app.cart.PaymentResultListener;

import org.json.JSONObject;

@SuppressLint("StaticFieldLeak")
public class PaymentGateway {
    public Payment payment;
    public Context context;
    public static PaymentGateway instance;

    public PaymentGateway(Context context) {
        this.context = context;
    }

    // Checks the redirect from the gateway and, if it matches the pending payment, sends the verification request.
    public void handleRedirect(Uri data, PaymentCallback callback) {
        // A null Uri, no pending payment or an opaque Uri ends here silently, and the callback is
        // not called.
        if (data != null && this.payment != null && data.isHierarchical()) {
            boolean raw = "OK".equals(data.getQueryParameter("Status"));
            String authority = data.getQueryParameter("Authority");
            if (authority == null || !authority.equals(this.payment.authority) || !raw) {
                ((PaymentResultListener) callback).onResult(false, null, this.payment);
                return;
            }
            try {
                long amount = this.payment.amount;
                String merchantID = this.payment.merchantId;
                PaymentRequest request = new PaymentRequest(this.context, this.payment.getVerificationUrl());
                JSONObject jsonRequest = new JSONObject();
                jsonRequest.put("Authority", authority);
                jsonRequest.put("Amount", amount);
                jsonRequest.put("MerchantID", merchantID);
                request.body = jsonRequest;
                request.method = 1;
                request.retries = 0;
                request.send(new PaymentResponseListener(this, callback));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
