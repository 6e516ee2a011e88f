/*
 * Handles InvoiceService's reply to a cancel request for one saved invoice, reading the
 * presenter's context and cartView. A reply whose success flag is true removes the invoice and
 * calls onRetry. A false flag passes the reply's message string to onQueryChanged. With no reply,
 * any exception is printed, then the request is either repeated once or onQueryChanged is called
 * with null.
 */
package app.content.fetch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.util.ViewHelper;
import com.koushikdutta.async.future.FutureCallback;

import ir.prinenor.shopmorrche.R;

/**
 * Handles the response of cancelInvoice for the saved invoice with id invoiceId.
 */
public final class CancelInvoiceCallback<T> implements FutureCallback<JsonObject> {

    public final InvoiceService presenter;
    public final int invoiceId;
    public final boolean reload;

    public CancelInvoiceCallback(InvoiceService presenter, int invoiceId, boolean reload) {
        this.presenter = presenter;
        this.invoiceId = invoiceId;
        this.reload = reload;
    }

    @Override
    public void onCompleted(Exception e, JsonObject it) {
        // A null reply means the request itself failed, with e holding the cause.
        if (it != null) {
            if (ViewHelper.getBoolean(presenter.context, R.string.shared_success, it, "it.get(context.getString(R.string.shared_success))")) {
                // The saved invoice is deleted only on reported success; a failure or missing
                // result leaves it stored.
                presenter.removeInvoice(invoiceId);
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
                presenter.cancelInvoice(invoiceId, false);
            else
                presenter.cartView.onQueryChanged(null);
        }
    }
}
