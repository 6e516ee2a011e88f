/*
 * Turns the server's answer to a coupon check from InvoiceService.checkCoupon into a ReminderDraft
 * or a message for the cart listener. A successful reply whose data marks the coupon available
 * fills a draft built from the code and passes it to onItemSelected. An unavailable coupon
 * produces the couponNotFound text, and a reply without the success flag forwards the server's own
 * message. With no reply at all, the check is sent once more with retry off, and only a second
 * miss reaches onMessage with null.
 */
package app.content.fetch;

import app.product.listener.ShopActionListener;
import app.data.model.ReminderDraft;
import app.util.ViewHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import ir.prinenor.shopmorrche.R;
import kotlin.jvm.internal.Intrinsics;

public final class CouponCallback<T> implements FutureCallback<JsonObject> {
    public final InvoiceService service;
    public final String coupon;
    /**
     * Copied from the refresh argument of checkCoupon; true allows one more attempt after a
     * missing reply.
     */
    public final boolean retry;

    @Override 
    public void onCompleted(Exception exception, JsonObject rootJsonObject)  {
        if (rootJsonObject != null) {
            if (ViewHelper.getBoolean(service.context, R.string.shared_success, rootJsonObject, "it.get(context.getString(R.string.shared_success))")) {
                JsonObject jsonObject  = ViewHelper.getObject(service.context, R.string.shared_data, rootJsonObject, "it.get(context.getString(R.string.shared_data))");
                // The draft is created before the availability check but reaches the listener only
                // when the coupon is available.
                ReminderDraft reminderDraft = new ReminderDraft(coupon);
                if (ViewHelper.getBoolean(service.context, R.string.shared_is_available, jsonObject, "data.get(context.getStri\u2026ing.shared_is_available))")) {
                    JsonObject couponJsonObject  = ViewHelper.getObject(service.context, R.string.shared_coupon, jsonObject, "data.get(context.getStri\u2026(R.string.shared_coupon))");
                    // Coupon fields go into ReminderDraft members as named here: type into status,
                    // maximum discount into createdAt, minimum shopping into updatedAt, discount
                    // percent into progress, discount amount into dueAt, content type into
                    // priority and content id into repeatCount. Any code reading the draft must
                    // follow the same mapping.
                    reminderDraft.status = ViewHelper.getInt(service.context, R.string.shared_type, couponJsonObject, "couponJsonObject.get(con\u2026ng(R.string.shared_type))");
                    reminderDraft.createdAt = ViewHelper.getAmount(service.context, R.string.shared_maximum_discount, couponJsonObject, "couponJsonObject.get(con\u2026shared_maximum_discount))");
                    reminderDraft.updatedAt = ViewHelper.getAmount(service.context, R.string.shared_minimum_shopping, couponJsonObject, "couponJsonObject.get(con\u2026shared_minimum_shopping))");
                    JsonElement discountPercentElement = couponJsonObject.get(service.context.getString(R.string.shared_discount_percent));
                    Intrinsics.checkExpressionValueIsNotNull(discountPercentElement, "couponJsonObject.get(con\u2026shared_discount_percent))");
                    // Unlike the other fields, the percent is read straight from the element as a
                    // float, so a fractional value such as 12.5 is kept.
                    reminderDraft.progress = discountPercentElement.getAsFloat();
                    reminderDraft.dueAt = ViewHelper.getAmount(service.context, R.string.shared_discount_amount, couponJsonObject, "couponJsonObject.get(con\u2026.shared_discount_amount))");
                    reminderDraft.priority = ViewHelper.getInt(service.context, R.string.shared_content_type, couponJsonObject, "couponJsonObject.get(con\u2026ing.shared_content_type))");
                    reminderDraft.repeatCount = ViewHelper.getInt(service.context, R.string.shared_content_id, couponJsonObject, "couponJsonObject.get(con\u2026tring.shared_content_id))");
                    service.cartView.onItemSelected(reminderDraft);
                
                } else {
                    service.cartView.onMessage(service.context.getString(R.string.couponNotFound));
                }
           
            } else {
                ShopActionListener shopActionListener  = service.cartView;
                JsonElement messageElement  = rootJsonObject.get(service.context.getString(R.string.shared_message));
                Intrinsics.checkExpressionValueIsNotNull(messageElement, "it.get(context.getString(R.string.shared_message))");
                shopActionListener.onMessage(messageElement.getAsString());
            }
        } else {
            if (exception != null) {
                exception.printStackTrace();
            }
            if (retry) {
                service.checkCoupon(coupon, false);
            } else {
                service.cartView.onMessage(null);
            }
        }
    }

    public CouponCallback(InvoiceService service, String coupon, boolean retry) {
        this.service = service;
        this.coupon = coupon;
        this.retry = retry;
    }
}
