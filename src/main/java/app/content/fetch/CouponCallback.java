package app.content.fetch;

import app.product.listener.ShopActionListener;
import app.data.model.ReminderDraft;
import d.b.a.a.a_2;
import d.h.c.b_2;
import d.h.c.e_2;
import d.j.a.b.g_2;
import ir.prinenor.shopmorrche.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the reply to checkCoupon. A null reply means no parsed response came back. With retry
 * set, the request is sent once more with retry cleared, so at most two attempts are made.
 */
public final class CouponCallback<T> implements g_2 {
    public final InvoiceService service;
    public final String coupon;
    public final boolean retry;

    @Override 
    public void a(Exception exception, Object obj)  {
        e_2 rootJsonObject = (e_2) obj;
        if (rootJsonObject != null) {
            // Outer branch on shared_success. When it does not hold, the server's shared_message
            // text is shown instead of any coupon data.
            if (a_2.c(service.context, R.string.shared_success, rootJsonObject, "it.get(context.getString(R.string.shared_success))")) {
                e_2 jsonObject  = a_2.e(service.context, R.string.shared_data, rootJsonObject, "it.get(context.getString(R.string.shared_data))");
                ReminderDraft reminderDraft = new ReminderDraft(coupon);
                // shared_is_available decides between filling a draft and showing couponNotFound.
                // A draft is built either way but reaches the listener only in the first case.
                if (a_2.c(service.context, R.string.shared_is_available, jsonObject, "data.get(context.getStri\u2026ing.shared_is_available))")) {
                    e_2 couponJsonObject  = a_2.e(service.context, R.string.shared_coupon, jsonObject, "data.get(context.getStri\u2026(R.string.shared_coupon))");
                    // The draft's fields carry coupon values. status holds the type, createdAt the
                    // maximum discount, updatedAt the minimum shopping amount, progress the
                    // percent, dueAt the amount, and priority and repeatCount the content type and
                    // id.
                    reminderDraft.status = a_2.a(service.context, R.string.shared_type, couponJsonObject, "couponJsonObject.get(con\u2026ng(R.string.shared_type))");
                    reminderDraft.createdAt = a_2.b(service.context, R.string.shared_maximum_discount, couponJsonObject, "couponJsonObject.get(con\u2026shared_maximum_discount))");
                    reminderDraft.updatedAt = a_2.b(service.context, R.string.shared_minimum_shopping, couponJsonObject, "couponJsonObject.get(con\u2026shared_minimum_shopping))");
                    b_2 discountPercentElement = couponJsonObject.a(service.context.getString(R.string.shared_discount_percent));
                    Intrinsics.checkExpressionValueIsNotNull(discountPercentElement, "couponJsonObject.get(con\u2026shared_discount_percent))");
                    reminderDraft.progress = discountPercentElement.f();
                    reminderDraft.dueAt = a_2.b(service.context, R.string.shared_discount_amount, couponJsonObject, "couponJsonObject.get(con\u2026.shared_discount_amount))");
                    reminderDraft.priority = a_2.a(service.context, R.string.shared_content_type, couponJsonObject, "couponJsonObject.get(con\u2026ing.shared_content_type))");
                    reminderDraft.repeatCount = a_2.a(service.context, R.string.shared_content_id, couponJsonObject, "couponJsonObject.get(con\u2026tring.shared_content_id))");
                    service.cartView.onItemSelected(reminderDraft);
                
                } else {
                    service.cartView.onMessage(service.context.getString(R.string.couponNotFound));
                }
           
            } else {
                ShopActionListener shopActionListener  = service.cartView;
                b_2 messageElement  = rootJsonObject.a(service.context.getString(R.string.shared_message));
                Intrinsics.checkExpressionValueIsNotNull(messageElement, "it.get(context.getString(R.string.shared_message))");
                shopActionListener.onMessage(messageElement.k());
            }
        } else {
            if (exception != null) {
                exception.printStackTrace();
            }
            if (retry) {
                service.checkCoupon(coupon, false);
            } else {
                // A null message marks a failure with no server reply, as opposed to a refusal
                // with a message.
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
