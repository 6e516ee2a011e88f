package app.payment.gateway;

import d.b.b.s;

import java.util.Map;

/**
 * Headers and form params are read from the wrapped PaymentRequest on each call, so later
 * reassignments of its maps are seen.
 */
public class FormRequest extends d.b.b.a.k_2 {
    public final PaymentRequest request;

    @Override
    public Map<String, String> d() {
        return request.headers;
    }

    @Override
    public Map<String, String> e() {
        return request.params;
    }

    public FormRequest(PaymentRequest request, int method, String url, s.b_2 listener, s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.request = request;
    }
}
