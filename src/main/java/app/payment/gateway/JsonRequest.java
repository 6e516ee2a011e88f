/*
 * Volley JSON object request that sends the given JSONObject body and takes its headers from the
 * held PaymentRequest whenever Volley calls getHeaders; no form parameters are supplied.
 */
package app.payment.gateway;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public class JsonRequest extends com.android.volley.toolbox.JsonObjectRequest {
    public final PaymentRequest request;

    @Override
    public Map<String, String> getHeaders() {
        return request.headers;
    }

    public JsonRequest(PaymentRequest request, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.request = request;
    }
}
