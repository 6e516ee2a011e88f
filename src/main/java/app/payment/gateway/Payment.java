/*
 * Holds one payment's fields and builds the gateway's request body and URLs from them.
 * getPaymentRequestJson gives the body sent to getPaymentRequestUrl, and every URL is built fresh
 * from the current gateway setting. No method here reads the authority field; getStartPayUrl takes
 * the authority as an argument.
 */
package app.payment.gateway;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One payment: what the payment request sends, the Authority the gateway answered, and the
 * gateway's URLs. The gateway's address is the setting "shop.gateway" (a Java system property).
 */
public class Payment {
    public String merchantId;
    public long amount;
    public String description;
    public String callbackURL;
    public String authority;

    public static String gatewayUrl() {
        // Every URL below is this base plus a relative path, so the base must end with "/": with a
        // base B, getStartPayUrl("X") gives B + "pg/StartPay/X".
        return System.getProperty("shop.gateway", "http://127.0.0.1:8080/");
    }

    // The JSON body of the payment request.
    public JSONObject getPaymentRequestJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("MerchantID", merchantId);
        json.put("Amount", amount);
        json.put("Description", description);
        json.put("CallbackURL", callbackURL);
        return json;
    }

    public String getPaymentRequestUrl() {
        return gatewayUrl() + "pg/rest/WebGate/PaymentRequest.json";
    }

    // The verification request's URL.
    public String getVerificationUrl() {
        return gatewayUrl() + "pg/rest/WebGate/PaymentVerification.json";
    }

    // The gateway's page where the customer pays this Authority.
    public String getStartPayUrl(String authority) {
        return gatewayUrl() + "pg/StartPay/" + authority;
    }
}
