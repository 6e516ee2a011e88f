/*
 * Callers set headers, params, body, method and retries on the public fields, then call send. On
 * first use, send creates the shared RequestDispatcher and its Volley queue. It then wraps this
 * object in a JsonRequest or FormRequest and hands that to the dispatcher. The result reaches the
 * ResponseListener either as onSuccess with a JSONObject and the URL, or as onError with an HTTP
 * status (or -1) and some text.
 */
package app.payment.gateway;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One HTTP request to the gateway: a JSON body (JsonRequest) or, without one, form params
 * (FormRequest), sent through RequestDispatcher's Volley queue with retries resends. A reply with
 * an HTTP error status goes to onError with its body.
 */
public class PaymentRequest {
    public final Context context;
    public final String url;
    public Map<String, String> headers = new HashMap<>();
    public Map<String, String> params = new HashMap<>();
    public JSONObject body;
    /**
     * Defaults to 0, which Volley's Request.Method treats as GET.
     */
    public int method;
    /**
     * Resends after the first attempt, so 2 means up to three attempts in all.
     */
    public int retries = DefaultRetryPolicy.DEFAULT_MAX_RETRIES;

    public PaymentRequest(Context context, String url) {
        this.context = context;
        this.url = url;
        headers.put("Accept", "application/json");
    }

    public void send(final ResponseListener listener) {
        // Only the first send builds the dispatcher and starts the queue, with its disk cache in
        // the "volley" folder under the app's cache directory; later sends reuse both.
        if (RequestDispatcher.instance == null) {
            RequestDispatcher.instance = new RequestDispatcher();
            RequestDispatcher.queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
            RequestDispatcher.queue.start();
        }
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An HTTP error status gives that status and the reply body decoded as text, so a
                // 400 reply reaches onError as 400 with the body.
                if (error.networkResponse != null) {
                    listener.onError(error.networkResponse.statusCode, new String(error.networkResponse.data));
                } else {
                    // With no HTTP reply, as on a timeout or lost connection, the status is -1 and
                    // the text is the error's message, which becomes "null" when there is none.
                    listener.onError(-1, String.valueOf(error.getMessage()));
                }
            }
        };
        Request<?> request;
        if (body != null) {
            request = new JsonRequest(this, method, url, body, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    listener.onSuccess(response, url);
                }
            }, errorListener);
        } else {
            request = new FormRequest(this, method, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // A form reply must be JSON text; any other text goes to onError with -1
                        // and the raw reply.
                        listener.onSuccess(new JSONObject(response), url);
                    } catch (JSONException e) {
                        listener.onError(-1, response);
                    }
                }
            }, errorListener);
        }
        // Volley's default timeout and backoff are kept; only the retry count comes from this
        // request.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, retries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestDispatcher.instance.deliver(request);
    }
}
