/*
 * Result callback pair: onSuccess receives parsed JSON, onError an int code.
 */
package app.payment.gateway;

import org.json.JSONObject;

public interface ResponseListener {
    void onSuccess(JSONObject response, String url);

    void onError(int code, String url);
}
