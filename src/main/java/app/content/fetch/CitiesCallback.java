package app.content.fetch;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import d.b.a.a.a_2;
import d.h.c.e_2;
import d.j.a.b.g_2;
import ir.prinenor.shopmorrche.R;

/**
 * Handles the reply to fetchCities by caching the shared_states entry of the data object as text
 * under the same preference key.
 */
public final class CitiesCallback<T> implements g_2 {
    public final InvoiceService service;
    public final boolean retry;

    @Override 
    public void a(Exception exception, Object obj)  {
        e_2 rootJsonObject  = (e_2) obj;
        if (rootJsonObject != null) {
            boolean success  = a_2.c(service.context, R.string.shared_success, rootJsonObject, "it.get(context.getString(R.string.shared_success))");
            e_2 jsonObject = a_2.e(service.context, R.string.shared_data, rootJsonObject, "it.get(context.getString(R.string.shared_data))");
            // An unsuccessful reply is dropped without notifying anything, and so is a failed
            // retry.
            if (success) {
                SharedPreferences.Editor editor  = PreferenceManager.getDefaultSharedPreferences(service.context).edit();
                editor.putString(service.context.getString(R.string.shared_states), jsonObject.a(service.context.getString(R.string.shared_states)).toString());
                editor.apply();
                return;
            }
            return;
        }
        if (exception != null) {
            exception.printStackTrace();
        }
        // At most one resend, because the resent request has retry false.
        if (retry) {
            service.fetchCities(false);
        }
    }

    public CitiesCallback(InvoiceService service, boolean retry) {
        this.service = service;
        this.retry = retry;
    }
}
