package app.content.fetch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shared.json.util.ViewHelper;

import ir.prinenor.shopmorrche.R;

/**
 * Handles the response of cancelInvoice for the saved invoice at position.
 */
public final class SectionLoadCallback<T> implements d.j.a.b.g_2 {

    public final InvoiceService presenter;
    public final int position;
    public final boolean reload;

    public SectionLoadCallback(InvoiceService presenter, int position, boolean reload) {
        this.presenter = presenter;
        this.position = position;
        this.reload = reload;
    }

    @Override
    public void a(Exception e, Object result) {
        JsonObject it = (JsonObject) result;

        if (it != null) {
            if (ViewHelper.getBoolean(presenter.context, R.string.shared_success, it, "it.get(context.getString(R.string.shared_success))")) {
                // The saved invoice is deleted only on reported success; a failure or missing
                // result leaves it stored.
                presenter.deleteSavedInvoice(position);
                presenter.cartView.onRetry();
            } else {
                JsonElement messageElement = it.get(presenter.context.getString(R.string.shared_message));
                presenter.cartView.onQueryChanged(messageElement.getAsString());
            }
        } else {
            if (e != null)
                e.printStackTrace();
            // The retry passes reload false, so the request is sent at most twice.
            if (reload)
                presenter.cancelInvoice(position, false);
            else
                presenter.cartView.onQueryChanged((String) null);
        }
    }
}
