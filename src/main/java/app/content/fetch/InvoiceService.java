/*
 * Builds and sends the shop's order requests through Ion and keeps the locally stored list of
 * saved invoice ids. Each request method posts form fields to the URL from tokenProvider.buildUrl,
 * always including the key and one flag set to true that names the action. It then attaches a
 * callback that receives this service, the request's arguments and the refresh value.
 * CitiesCallback, CouponCallback, InvoiceCallback and PaymentCallback read context and cartView
 * from the service and call the same method again with refresh false when no reply arrives, so
 * those requests go out at most twice. removeInvoice works only on shared preferences and sends
 * nothing.
 */
package app.content.fetch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.product.listener.ShopActionListener;
import app.data.model.AlarmSchedule;
import app.data.model.CustomerOrder;
import app.data.model.MessageDecryptor;
import app.data.model.ProductSummary;
import app.data.model.ReminderDraft;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import ir.prinenor.shopmorrche.R;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InvoiceService {
    /**
     * Listener the callbacks report results to.
     */
    public final ShopActionListener cartView;
    public final Context context;
    /**
     * Supplies the request URL through buildUrl(refresh); the key sent with every request comes
     * from the companion of the same class.
     */
    public final MessageDecryptor tokenProvider;

    /**
     * Both arguments are required; a null one fails the Kotlin null check before any field is set.
     */
    public InvoiceService(Context context, ShopActionListener cartView) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (cartView != null) {
            this.context = context;
            this.cartView = cartView;
            this.tokenProvider = new MessageDecryptor();
        } else {
            Intrinsics.checkNotNullParameter(null, "cartView");
            throw null;
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public final void saveInvoice(CustomerOrder customerOrder, boolean refresh) {
        if (customerOrder == null) {
            Intrinsics.checkNotNullParameter(null, "invoiceModel");
            throw null;
        }
        try {
            JSONObject customerJson = new JSONObject();
            customerJson.put(this.context.getString(R.string.shared_name), customerOrder.customerName);
            customerJson.put(this.context.getString(R.string.shared_phone), customerOrder.phone);
            customerJson.put(this.context.getString(R.string.shared_email), customerOrder.email);
            customerJson.put(this.context.getString(R.string.shared_state), customerOrder.city);
            customerJson.put(this.context.getString(R.string.shared_city), customerOrder.country);
            // The address field is the note, a fixed label and imageUrl joined in that order; a
            // null note or imageUrl becomes the text "null", which is how StringBuilder.append
            // treats null.
            StringBuilder sb = new StringBuilder();
            sb.append(customerOrder.note);
            sb.append(" - کد پستی:");
            sb.append(customerOrder.imageUrl);
            customerJson.put(this.context.getString(R.string.shared_address), sb.toString());
            JSONObject scheduleJson = new JSONObject();
            scheduleJson.put(this.context.getString(R.string.shared_id), customerOrder.schedule != null ? Integer.valueOf(customerOrder.schedule.alarmId) : null);
            scheduleJson.put(this.context.getString(R.string.shared_title), customerOrder.schedule != null ? customerOrder.schedule.label : null);
            AlarmSchedule timeSlot = customerOrder.schedule;
            Calendar startCal = timeSlot != null ? timeSlot.startCalendar : null;
            Date startDate = startCal != null ? startCal.getTime() : null;
            AlarmSchedule endSlot = customerOrder.schedule;
            Calendar endCal = endSlot != null ? endSlot.endCalendar : null;
            Date endDate = endCal != null ? endCal.getTime() : null;
            // Locale.US keeps the digits ASCII whatever the device locale. The pattern always
            // yields 19 characters; a missing date is left out, as the id and title are.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            String startText = startDate != null ? simpleDateFormat.format(startDate) : null;
            String endText = endDate != null ? simpleDateFormat.format(endDate) : null;
            scheduleJson.put(this.context.getString(R.string.shared_start_date), startText);
            scheduleJson.put(this.context.getString(R.string.shared_end_date), endText);
            customerJson.put(this.context.getString(R.string.shared_delivery_time), scheduleJson);
            String str = this.context.getString(R.string.shared_device_token);
            // The null check ensures the device token field is always present, holding an empty
            // string at worst, rather than being dropped.
            String string = PreferenceManager.getDefaultSharedPreferences(this.context).getString(this.context.getString(R.string.shared_firebase_token), "");
            if (string == null) {
                string = "";
            }
            customerJson.put(str, string);
            JSONObject detailsJson = new JSONObject();
            // The order's lastSeen, firstSeen and lastUpdated values carry the total discount, the
            // total price before discount and the shipping cost, in that pairing.
            detailsJson.put(this.context.getString(R.string.shared_totalDiscount), customerOrder.lastSeen);
            detailsJson.put(this.context.getString(R.string.shared_totalPriceBeforeDiscount), customerOrder.firstSeen);
            detailsJson.put(this.context.getString(R.string.shared_shippingCost), customerOrder.lastUpdated);
            // Coupon usage is sent as 1 when the order holds any coupon and 0 otherwise; for
            // example, two coupons still give 1.
            detailsJson.put(this.context.getString(R.string.shared_couponUsage), customerOrder.coupons.size() > 0 ? 1 : 0);
            JSONArray productsJson = new JSONArray();
            // Each item becomes one object holding its product id, the selected color's id, total,
            // sold percent and order count, its title and its category id. The selected color is
            // fetched again for each field. An item without one throws a NullPointerException,
            // which the JSONException catch does not handle, so the save stops before any request
            // is sent.
            for (ProductSummary product : customerOrder.items) {
                JSONObject json = new JSONObject();
                json.put(this.context.getString(R.string.shared_product_id), product.id);
                String colorIdKey = this.context.getString(R.string.shared_color_id);
                ProductSummary.ColorOption colorForId = product.getSelectedColor();
                if (colorForId != null) {
                    json.put(colorIdKey, colorForId.id);
                    String priceKey = this.context.getString(R.string.shared_price);
                    ProductSummary.ColorOption colorForPrice = product.getSelectedColor();
                    if (colorForPrice != null) {
                        json.put(priceKey, colorForPrice.total);
                        String discountKey = this.context.getString(R.string.shared_discount);
                        ProductSummary.ColorOption colorForDiscount = product.getSelectedColor();
                        if (colorForDiscount != null) {
                            json.put(discountKey, Float.valueOf(colorForDiscount.getSoldPercent()));
                            String countKey = this.context.getString(R.string.shared_count);
                            ProductSummary.ColorOption colorForCount = product.getSelectedColor();
                            if (colorForCount != null) {
                                json.put(countKey, colorForCount.order);
                                json.put(this.context.getString(R.string.shared_title), product.title);
                                // product.category must be set, since its id is read without a
                                // check.
                                json.put(this.context.getString(R.string.shared_category_id), product.category.id);
                                productsJson.put(json);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            JSONArray couponsJson = new JSONArray();
            // Only each coupon's title is sent, and InvoiceCallback matches the server's invalid
            // codes against these same titles.
            for (ReminderDraft reminderDraft : customerOrder.coupons) {
                couponsJson.put(reminderDraft.title);
            }
            LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(this.context);
            String url = this.tokenProvider.buildUrl(refresh);
            Builders.Any.B requestBuilder = loadBuilder.load(url);
            requestBuilder.setBodyParameter(this.context.getString(R.string.shared_key), MessageDecryptor.Companion.getKey());
            requestBuilder.setBodyParameter(this.context.getString(R.string.shared_save_new_invoice), String.valueOf(true));
            requestBuilder.setBodyParameter(this.context.getString(R.string.shared_customer), customerJson.toString());
            requestBuilder.setBodyParameter(this.context.getString(R.string.shared_details), detailsJson.toString());
            requestBuilder.setBodyParameter(this.context.getString(R.string.shared_products), productsJson.toString());
            requestBuilder.setBodyParameter(this.context.getString(R.string.shared_coupons), couponsJson.toString());
            requestBuilder.asJsonObject().setCallback(new InvoiceCallback(this, customerOrder, refresh));
        } catch (JSONException jsonException) {
            // JSONException is checked, so it is rethrown unchecked to keep it out of the method
            // signature; callers receive the original exception, not a wrapper.
            throw sneakyThrow(jsonException);
        }
    }

    /**
     * A null coupon fails before any request is made; otherwise the code is sent with the check
     * flag, and CouponCallback reports the outcome.
     */
    public final void checkCoupon(String coupon, boolean refresh) {
        if (coupon != null) {
            LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(this.context);
            String url = this.tokenProvider.buildUrl(refresh);
            Builders.Any.B requestBuilder = loadBuilder.load(url);
            requestBuilder.setBodyParameter(this.context.getString(R.string.shared_key), MessageDecryptor.Companion.getKey());
            requestBuilder.setBodyParameter(this.context.getString(R.string.shared_check_coupon), String.valueOf(true));
            requestBuilder.setBodyParameter(this.context.getString(R.string.shared_coupon), coupon);
            requestBuilder.asJsonObject().setCallback(new CouponCallback(this, coupon, refresh));
            return;
        }
        Intrinsics.checkNotNullParameter(null, "coupon");
        throw null;
    }

    /**
     * Sends paymentJson unchanged as the payment field, with the invoice id as decimal text.
     * PaymentCallback keeps both values, so a retry or an error report carries the same values.
     */
    public final void updateInvoice(int invoiceId, String paymentJson, boolean refresh) {
        if (paymentJson != null) {
            LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(this.context);
            String url = this.tokenProvider.buildUrl(refresh);
            Builders.Any.B requestBuilder = loadBuilder.load(url);
            requestBuilder.setBodyParameter(this.context.getString(R.string.shared_key), MessageDecryptor.Companion.getKey());
            requestBuilder.setBodyParameter(this.context.getString(R.string.shared_update_invoice), String.valueOf(true));
            requestBuilder.setBodyParameter(this.context.getString(R.string.shared_invoice_id), String.valueOf(invoiceId));
            requestBuilder.setBodyParameter(this.context.getString(R.string.shared_payment), paymentJson);
            requestBuilder.asJsonObject().setCallback(new PaymentCallback(this, invoiceId, paymentJson, refresh));
            return;
        }
        Intrinsics.checkNotNullParameter(null, "paymentJsonString");
        throw null;
    }

    /**
     * Posts the cancel flag and the invoice id, and attaches CancelInvoiceCallback with refresh as
     * its third argument.
     */
    public final void cancelInvoice(int invoiceId, boolean refresh) {
        LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(this.context);
        String url = this.tokenProvider.buildUrl(refresh);
        Builders.Any.B requestBuilder = loadBuilder.load(url);
        requestBuilder.setBodyParameter(this.context.getString(R.string.shared_key), MessageDecryptor.Companion.getKey());
        requestBuilder.setBodyParameter(this.context.getString(R.string.shared_cancel_invoice), String.valueOf(true));
        requestBuilder.setBodyParameter(this.context.getString(R.string.shared_invoice_id), String.valueOf(invoiceId));
        requestBuilder.asJsonObject().setCallback(new CancelInvoiceCallback(this, invoiceId, refresh));
    }

    /**
     * Sends only the key and the cities flag; CitiesCallback stores the reply in preferences and
     * does not notify cartView.
     */
    public final void fetchCities(boolean refresh) {
        LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(this.context);
        String url = this.tokenProvider.buildUrl(refresh);
        Builders.Any.B requestBuilder = loadBuilder.load(url);
        requestBuilder.setBodyParameter(this.context.getString(R.string.shared_key), MessageDecryptor.Companion.getKey());
        requestBuilder.setBodyParameter(this.context.getString(R.string.shared_get_cities), String.valueOf(true));
        requestBuilder.asJsonObject().setCallback(new CitiesCallback(this, refresh));
    }

    /**
     * Rewrites the stored id array without invoiceId, removing every copy; for example, [3,7,3]
     * with id 3 becomes [7]. Entries are read through their text, so a stored string "5" is kept
     * as the number 5, while an entry that is not an integer throws NumberFormatException.
     */
    public final void removeInvoice(int invoiceId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = prefs.edit();
        try {
            JSONArray invoicesJsonArray = new JSONArray(prefs.getString(this.context.getString(R.string.shared_invoices), "[]"));
            JSONArray remainingJsonArray = new JSONArray();
            int length = invoicesJsonArray.length();
            for (int index = 0; index < length; index++) {
                int storedId = Integer.parseInt(invoicesJsonArray.get(index).toString());
                if (storedId != invoiceId) {
                    remainingJsonArray.put(storedId);
                }
            }
            editor.putString(this.context.getString(R.string.shared_invoices), remainingJsonArray.toString());
            editor.apply();
        } catch (JSONException jsonException) {
            throw sneakyThrow(jsonException);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
