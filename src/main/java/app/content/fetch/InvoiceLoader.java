/*
 * Sends the two invoice requests with Ion: one for a single invoice's details and one for the
 * invoice list. Each carries the MessageDecryptor key and a selector flag, and targets the URL
 * from buildUrl. Replies go to InvoiceDetailsCallback or InvoicesCallback, which parse them,
 * report to the shared ItemListCallback and may call these methods once more to retry.
 */
package app.content.fetch;

import android.content.Context;
import android.preference.PreferenceManager;

import com.koushikdutta.ion.Ion;

import app.product.listener.ItemListCallback;
import app.data.model.MessageDecryptor;

import ir.prinenor.shopmorrche.R;

public final class InvoiceLoader {
    public final Context context;
    public final ItemListCallback invoiceView;
    public final MessageDecryptor requestParams;

    public InvoiceLoader(Context context, ItemListCallback invoiceView) {
        this.context = context;
        this.invoiceView = invoiceView;
        requestParams = new MessageDecryptor();
    }

    /**
     * invoiceId is sent as a decimal string, so 42 becomes "42", and is also handed to the
     * callback for its retry.
     */
    public final void loadInvoiceDetails(int invoiceId, boolean isBackground) {
        Ion.with(context)
                .load(requestParams.buildUrl(isBackground))
                .setBodyParameter(context.getString(R.string.shared_key), MessageDecryptor.Companion.getKey())
                .setBodyParameter(context.getString(R.string.shared_get_invoice_details), String.valueOf(true))
                .setBodyParameter(context.getString(R.string.shared_invoice_id), String.valueOf(invoiceId))
                .asJsonObject()
                .setCallback(new InvoiceDetailsCallback<>(this, invoiceId, isBackground));
    }

    public final void loadInvoices(boolean isBackground) {
        // The list request sends the string saved under the invoices preference key, falling back
        // to "[]" when none is stored, so the server always receives a value.
        String savedInvoices = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.shared_invoices), "[]");
        Ion.with(context)
                .load(requestParams.buildUrl(isBackground))
                .setBodyParameter(context.getString(R.string.shared_key), MessageDecryptor.Companion.getKey())
                .setBodyParameter(context.getString(R.string.shared_get_invoices_list), String.valueOf(true))
                .setBodyParameter(context.getString(R.string.shared_invoices), savedInvoices == null ? "[]" : savedInvoices)
                .asJsonObject()
                .setCallback(new InvoicesCallback<>(this, isBackground));
    }
}
