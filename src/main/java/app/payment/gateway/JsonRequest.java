package app.payment.gateway;

import d.b.b.s;

import java.util.Map;

import org.json.JSONObject;

/**
 * Only headers come from PaymentRequest; the body is the JSONObject passed at construction.
 */
public class JsonRequest extends d.b.b.a.h_2 {
    public final PaymentRequest request;

    @Override
    public Map<String, String> d() {
        return request.headers;
    }

    public JsonRequest(PaymentRequest request, int method, String url, JSONObject jsonRequest, s.b_2 listener, s.a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.request = request;
    }
}
