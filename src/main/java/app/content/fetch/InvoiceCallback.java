/*
 * Processes the server's reply to an invoice save sent by InvoiceService.saveInvoice. On success,
 * the returned invoice id is appended to a JSON array of ids kept in default shared preferences
 * and passed to the cart listener's onPositionSelected. On refusal, the data object's lists of
 * invalid coupon codes and unavailable products are mapped back onto the order's own ReminderDraft
 * and ProductSummary objects, with stock figures written onto each matched item's selected color,
 * and passed to onResultsReceived; when neither list is produced, the server's message is passed
 * instead. A missing reply triggers one resend with retry off, and a second miss calls
 * onResultsReceived with three nulls.
 */
package app.content.fetch;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.product.listener.ShopActionListener;
import app.data.model.CustomerOrder;
import app.data.model.ProductSummary;
import app.data.model.ReminderDraft;
import app.util.ViewHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import ir.prinenor.shopmorrche.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public final class InvoiceCallback<T> implements FutureCallback<JsonObject> {
    public final InvoiceService service;
    /**
     * The order that was sent; the lists given to the listener hold references to this order's own
     * drafts and items, not copies.
     */
    public final CustomerOrder order;
    public final boolean retry;

    @Override 
    public void onCompleted(Exception exception, JsonObject rootJsonObject)  {
        JsonArray unavailableProductsJsonArray;
        JsonArray invalidCouponsJsonArray;
        if (rootJsonObject != null) {
            boolean success  = ViewHelper.getBoolean(service.context, R.string.shared_success, rootJsonObject, "it.get(context.getString(R.string.shared_success))");
            JsonObject jsonObject = ViewHelper.getObject(service.context, R.string.shared_data, rootJsonObject, "it.get(context.getString(R.string.shared_data))");
            if (success) {
                int id  = ViewHelper.getInt(service.context, R.string.shared_invoice_id, jsonObject, "data.get(context.getStri\u2026tring.shared_invoice_id))");
                SharedPreferences defaultSharedPreferences  = PreferenceManager.getDefaultSharedPreferences(service.context);
                SharedPreferences.Editor editor = defaultSharedPreferences.edit();
                // The "[]" default makes the first save start from an empty array. Ids are
                // appended without a duplicate check; removeInvoice in InvoiceService later drops
                // every copy of an id.
                String string  = defaultSharedPreferences.getString(service.context.getString(R.string.shared_invoices), "[]");
                JSONArray invoicesJsonArray;
                try {
                    invoicesJsonArray = new JSONArray(string);
                } catch (JSONException jsonException) {
                    // A malformed stored value stops the callback here: the JSONException is
                    // rethrown unchecked, and the id is neither stored nor reported.
                    throw sneakyThrow(jsonException);
                }
                invoicesJsonArray.put(id);
                editor.putString(service.context.getString(R.string.shared_invoices), invoicesJsonArray.toString());
                editor.apply();
                service.cartView.onPositionSelected(id);
                return;
            }
            // i indexes the unavailable-products array further down. Both lists stay null until
            // their array proves non-empty, and the final check relies on that.
            int i  = 0;
            ArrayList<ProductSummary> unavailableProducts  = null;
            ArrayList<ReminderDraft> invalidCoupons = null;
            if (jsonObject.has(service.context.getString(R.string.shared_invalid_coupons))) {
                invalidCouponsJsonArray = ViewHelper.getArray(service.context, R.string.shared_invalid_coupons, jsonObject, "data.get(context.getStri\u2026.shared_invalid_coupons))");
                // A list is created only for a non-empty array. An empty array leaves
                // invalidCoupons null, while a non-empty one whose codes all miss the order still
                // yields an empty list. Example: codes ["A"] with order coupons titled "B" give an
                // empty, non-null list, so the listener receives that list instead of the message.
                if (invalidCouponsJsonArray.size() > 0) {
                    invalidCoupons = new ArrayList<>();
                }
                int size  = invalidCouponsJsonArray.size();
                for (int couponIndex  = 0; couponIndex < size; couponIndex++) {
                    JsonElement couponElement = invalidCouponsJsonArray.get(couponIndex);
                    Intrinsics.checkExpressionValueIsNotNull(couponElement, "invalidCouponsJsonArray[i]");
                    String couponCode = couponElement.getAsString();
                    // A code is matched against order.coupons by title. Only the first matching
                    // draft is added, and codes that are not in the order are skipped.
                    Iterator reminderDraftIterator = order.coupons.iterator();
                    while (true) {
                        if (!reminderDraftIterator.hasNext()) {
                            break;
                        }
                        ReminderDraft reminderDraft = (ReminderDraft) reminderDraftIterator.next();
                        if (!Intrinsics.areEqual(reminderDraft.title, couponCode)) {
                            continue;
                        }
                        // Cannot be null at this point, because the loop runs only when the array
                        // had at least one entry, and that same condition created the list.
                        if (invalidCoupons == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        invalidCoupons.add(reminderDraft);
                        break;
                    }
                }
            }
            if (jsonObject.has(service.context.getString(R.string.shared_unavailable_products))) {
                unavailableProductsJsonArray = ViewHelper.getArray(service.context, R.string.shared_unavailable_products, jsonObject, "data.get(context.getStri\u2026ed_unavailable_products))");
                if (unavailableProductsJsonArray.size() > 0) {
                    unavailableProducts = new ArrayList<>();
                }
                int size2  = unavailableProductsJsonArray.size();
                // For each unavailable entry, the first order item whose product id and selected
                // color id both match receives the entry's stock data and is added to the list.
                // Entries that match no item are skipped.
                while (i < size2) {
                    JsonObject productJsonObject = ViewHelper.getObjectAt(unavailableProductsJsonArray, i, "unavailableProductsJsonArray[i]");
                    Iterator summaryIterator = order.items.iterator();
                    while (true) {
                        if (summaryIterator.hasNext()) {
                            ProductSummary productSummary = (ProductSummary) summaryIterator.next();
                            // Items are matched on product id first and then on selected color id,
                            // so an item with the same product but another selected color is
                            // passed over and the search continues.
                            if (productSummary.id != ViewHelper.getInt(service.context, R.string.shared_product_id, productJsonObject, "unavailableProductJsonOb\u2026tring.shared_product_id))")) {
                                continue;
                            } else {
                                ProductSummary.ColorOption selectedColor = productSummary.getSelectedColor();
                                // An item without a selected color ends the whole callback with a
                                // NullPointerException instead of being skipped.
                                if (selectedColor == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                } else if (selectedColor.id != ViewHelper.getInt(service.context, R.string.shared_color_id, productJsonObject, "unavailableProductJsonOb\u2026.string.shared_color_id))")) {
                                    continue;
                                } else {
                                    ProductSummary.ColorOption stockColor = productSummary.getSelectedColor();
                                    if (stockColor == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    } else {
                                        // The in-stock flag goes into available and the stock
                                        // count into rank on the item's selected color.
                                        stockColor.available = ViewHelper.getBoolean(service.context, R.string.shared_in_stock, productJsonObject, "unavailableProductJsonOb\u2026.string.shared_in_stock))");
                                        ProductSummary.ColorOption countColor = productSummary.getSelectedColor();
                                        if (countColor == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        } else {
                                            countColor.rank = ViewHelper.getInt(service.context, R.string.shared_stock, productJsonObject, "unavailableProductJsonOb\u2026g(R.string.shared_stock))");
                                            if (unavailableProducts == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            } else {
                                                unavailableProducts.add(productSummary);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            break;
                        }
                    }
                    i++;
                }
            }
            // Both lists null means neither array was present or non-empty, so the refusal is
            // reported only through the server's message. Otherwise the message is dropped, and
            // either list may still be null.
            if (invalidCoupons == null && unavailableProducts == null) {
                ShopActionListener shopActionListener  = service.cartView;
                JsonElement messageElement  = rootJsonObject.get(service.context.getString(R.string.shared_message));
                Intrinsics.checkExpressionValueIsNotNull(messageElement, "it.get(context.getString(R.string.shared_message))");
                shopActionListener.onResultsReceived(null, null, messageElement.getAsString());
                return;
            }
            service.cartView.onResultsReceived(invalidCoupons, unavailableProducts, null);
            return;
        }
        if (exception != null) {
            exception.printStackTrace();
        }
        if (retry) {
            service.saveInvoice(order, false);
        } else {
            service.cartView.onResultsReceived(null, null, null);
        }
    }

    public InvoiceCallback(InvoiceService service, CustomerOrder order, boolean retry) {
        this.service = service;
        this.order = order;
        this.retry = retry;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
