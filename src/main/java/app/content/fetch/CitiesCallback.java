/*
 * Handles the server's reply to the city request sent by InvoiceService.fetchCities. When the
 * reply's success flag is set, the states entry of its data object is stored as JSON text in
 * default shared preferences; a reply without the flag is dropped silently. With no reply, any
 * exception is printed and, if retry is set, the fetch is sent once more with retry off, so the
 * request goes out at most twice.
 */
package app.content.fetch;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.util.ViewHelper;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import ir.prinenor.shopmorrche.R;

public final class CitiesCallback<T> implements FutureCallback<JsonObject> {
    public final InvoiceService service;
    public final boolean retry;

    @Override 
    public void onCompleted(Exception exception, JsonObject rootJsonObject)  {
        if (rootJsonObject != null) {
            boolean success  = ViewHelper.getBoolean(service.context, R.string.shared_success, rootJsonObject, "it.get(context.getString(R.string.shared_success))");
            JsonObject jsonObject = ViewHelper.getObject(service.context, R.string.shared_data, rootJsonObject, "it.get(context.getString(R.string.shared_data))");
            if (success) {
                SharedPreferences.Editor editor  = PreferenceManager.getDefaultSharedPreferences(service.context).edit();
                // toString stores the states element as JSON text, so readers of this preference
                // must parse it back; each later success overwrites the value.
                editor.putString(service.context.getString(R.string.shared_states), jsonObject.get(service.context.getString(R.string.shared_states)).toString());
                editor.apply();
                return;
            }
            return;
        }
        if (exception != null) {
            exception.printStackTrace();
        }
        if (retry) {
            service.fetchCities(false);
        }
    }

    public CitiesCallback(InvoiceService service, boolean retry) {
        this.service = service;
        this.retry = retry;
    }
}
