/*
 * Parses one invoice-list reply into CustomerOrder values built from id, customer name, payable
 * amount and status, converts each date to milliseconds, and sends the reversed list to the
 * loader's ItemListCallback through onItemsUpdated. Failures go to onStatus: with the server
 * message when success is false, or with null after the single allowed retry through
 * loadInvoices(false) when no reply arrives.
 */
package app.content.fetch;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import app.data.model.CustomerOrder;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Parses the invoices list response and passes it, newest first, to the invoice view.
 */
public final class InvoicesCallback<T> implements FutureCallback<JsonObject> {
    public final InvoiceLoader loader;
    public final boolean retry;

    public InvoicesCallback(InvoiceLoader loader, boolean retry) {
        this.loader = loader;
        this.retry = retry;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (result != null) {
            if (result.get(loader.context.getString(R.string.shared_success)).getAsBoolean()) {
                JsonObject data = result.get(loader.context.getString(R.string.shared_data)).getAsJsonObject();
                ArrayList<CustomerOrder> customerOrders = new ArrayList<>();
                JsonArray invoicesJsonArray = data.get(loader.context.getString(R.string.shared_invoices)).getAsJsonArray();
                for (int i = 0; i < invoicesJsonArray.size(); i++) {
                    JsonObject invoiceJsonObject = invoicesJsonArray.get(i).getAsJsonObject();
                    // Every invoice entry must carry an id, customer name, payable amount, status
                    // and date for this constructor call and the date line below it.
                    CustomerOrder customerOrder = new CustomerOrder(
                            invoiceJsonObject.get(loader.context.getString(R.string.shared_id)).getAsInt(),
                            invoiceJsonObject.get(loader.context.getString(R.string.shared_customer_name)).getAsString(),
                            invoiceJsonObject.get(loader.context.getString(R.string.shared_payable_amount)).getAsLong(),
                            invoiceJsonObject.get(loader.context.getString(R.string.shared_status)).getAsInt());
                    // seconds to milliseconds
                    customerOrder.setDate(invoiceJsonObject.get(loader.context.getString(R.string.shared_date)).getAsLong() * 1000L);
                    customerOrders.add(customerOrder);
                }
                // Reverses the server's order in place, so invoices received as A, B, C are passed
                // on as C, B, A; an empty list stays empty.
                Collections.reverse(customerOrders);
                loader.invoiceView.onItemsUpdated(customerOrders);
            } else loader.invoiceView.onStatus(result.get(loader.context.getString(R.string.shared_message)).getAsString());
        } else {
            // Only logs the cause; whether to retry depends on the retry flag alone.
            if (e != null) e.printStackTrace();
            if (retry) loader.loadInvoices(false);
            else loader.invoiceView.onStatus(null);
        }
    }
}
