/*
 * Reads one invoice-detail reply into a CustomerOrder, taking header fields from the invoice
 * object and building one ProductSummary per product line, each with a single selected ColorOption
 * that carries count, regular price and discount. The finished order goes to the loader's
 * ItemListCallback through onItemLoaded, and a reply with success false sends the server message
 * to onWarning. When no reply arrives, the exception is printed. On a first background attempt,
 * InvoiceLoader.loadInvoiceDetails is then called again for the same invoiceId with isBackground
 * false; otherwise onWarning(null) is reported.
 */
package app.content.fetch;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import app.data.model.CustomerOrder;
import app.data.model.ProductSummary;

import ir.prinenor.shopmorrche.R;

/**
 * Parses the invoice details response and passes it to the invoice view.
 */
public final class InvoiceDetailsCallback<T> implements FutureCallback<JsonObject> {
    public final InvoiceLoader loader;
    /**
     * Kept so that the retry asks for the same invoice and so that the order can carry the id in
     * priority.
     */
    public final int invoiceId;
    public final boolean retry;

    public InvoiceDetailsCallback(InvoiceLoader loader, int invoiceId, boolean retry) {
        this.loader = loader;
        this.invoiceId = invoiceId;
        this.retry = retry;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (result != null) {
            if (result.get(loader.context.getString(R.string.shared_success)).getAsBoolean()) {
                JsonObject data = result.get(loader.context.getString(R.string.shared_data)).getAsJsonObject();
                JsonObject invoiceJsonObject = data.get(loader.context.getString(R.string.shared_invoice)).getAsJsonObject();
                CustomerOrder customerOrder = new CustomerOrder();
                // No id is read from the reply's invoice object; the requested id is stored
                // instead.
                customerOrder.priority = invoiceId;
                // seconds to milliseconds
                customerOrder.setDate(invoiceJsonObject.get(loader.context.getString(R.string.shared_date)).getAsLong() * 1000L);
                customerOrder.setCustomerName(invoiceJsonObject.get(loader.context.getString(R.string.shared_customer_name)).getAsString());
                customerOrder.setPhone(invoiceJsonObject.get(loader.context.getString(R.string.shared_phone)).getAsString());
                customerOrder.setNote(invoiceJsonObject.get(loader.context.getString(R.string.shared_address)).getAsString());
                // The four amounts land in these fields: total cart price in firstSeen, shipping
                // cost in lastUpdated, discount in lastSeen and payable amount in orderDate, so
                // code that shows the invoice must read them from the same fields.
                customerOrder.firstSeen = invoiceJsonObject.get(loader.context.getString(R.string.shared_total_cart_price)).getAsLong();
                customerOrder.lastUpdated = invoiceJsonObject.get(loader.context.getString(R.string.shared_shipping_cost)).getAsLong();
                customerOrder.lastSeen = invoiceJsonObject.get(loader.context.getString(R.string.shared_discount)).getAsLong();
                customerOrder.orderDate = invoiceJsonObject.get(loader.context.getString(R.string.shared_payable_amount)).getAsLong();
                JsonArray productsJsonArray = invoiceJsonObject.get(loader.context.getString(R.string.shared_products)).getAsJsonArray();
                for (int i = 0; i < productsJsonArray.size(); i++) {
                    JsonObject productJsonObject = productsJsonArray.get(i).getAsJsonObject();
                    ProductSummary productSummary = new ProductSummary();
                    productSummary.title = productJsonObject.get(loader.context.getString(R.string.shared_title)).getAsString();
                    // The last three constructor arguments are 0, 0 and false; count, price and
                    // discount are set in the lines below.
                    productSummary.colors.add(new ProductSummary.ColorOption(
                            productJsonObject.get(loader.context.getString(R.string.shared_color_id)).getAsInt(),
                            productJsonObject.get(loader.context.getString(R.string.shared_color_code)).getAsString(),
                            productJsonObject.get(loader.context.getString(R.string.shared_color_name)).getAsString(),
                            0L, 0L, false));
                    // The single color is flagged selected before count, price and discount are
                    // written through getSelectedColor().
                    productSummary.colors.get(0).selected = true;
                    productSummary.getSelectedColor().order = productJsonObject.get(loader.context.getString(R.string.shared_count)).getAsInt();
                    productSummary.getSelectedColor().total = productJsonObject.get(loader.context.getString(R.string.shared_regular_price)).getAsLong();
                    // The per-product discount is stored as the color's sold amount, the discount column.
                    productSummary.getSelectedColor().sold = productJsonObject.get(loader.context.getString(R.string.shared_discount)).getAsLong();
                    customerOrder.items.add(productSummary);
                }
                loader.invoiceView.onItemLoaded(customerOrder);
            } else loader.invoiceView.onWarning(result.get(loader.context.getString(R.string.shared_message)).getAsString());
        } else {
            if (e != null) e.printStackTrace();
            if (retry) loader.loadInvoiceDetails(invoiceId, false);
            else loader.invoiceView.onWarning(null);
        }
    }
}
