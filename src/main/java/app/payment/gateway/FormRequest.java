/*
 * Volley string request that takes its headers and form parameters from the PaymentRequest it
 * holds. Volley calls getHeaders and getParams when it runs the request, so the maps are read
 * then.
 */
package app.payment.gateway;

import com.android.volley.Response;

import java.util.Map;

public class FormRequest extends com.android.volley.toolbox.StringRequest {
    public final PaymentRequest request;

    @Override
    public Map<String, String> getHeaders() {
        return request.headers;
    }

    @Override
    public Map<String, String> getParams() {
        return request.params;
    }

    public FormRequest(PaymentRequest request, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.request = request;
    }
}
