/*
 * Reports the outcome of a payment update sent by InvoiceService.updateInvoice to the cart
 * listener. A reply with the success flag set triggers onRefresh; any other reply passes the
 * invoice id, the original payment text and the server's message to onShareRequested. With no
 * reply, the update is resent once with retry off, and a second miss calls onShareRequested with a
 * null message.
 */
package app.content.fetch;

import app.util.ViewHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import ir.prinenor.shopmorrche.R;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentCallback<T> implements FutureCallback<JsonObject> {
    public final InvoiceService service;
    public final int invoiceId;
    /**
     * The payment JSON exactly as it was sent, kept so that a retry or an error report can reuse
     * it.
     */
    public final String payment;
    public final boolean retry;

    @Override 
    public void onCompleted(Exception exception, JsonObject rootJsonObject)  {
        if (rootJsonObject != null) {
            if (ViewHelper.getBoolean(service.context, R.string.shared_success, rootJsonObject, "it.get(context.getString(R.string.shared_success))")) {
                service.cartView.onRefresh();
            } else {
                JsonElement messageElement  = rootJsonObject.get(service.context.getString(R.string.shared_message));
                Intrinsics.checkExpressionValueIsNotNull(messageElement, "it.get(context.getString(R.string.shared_message))");
                service.cartView.onShareRequested(invoiceId, payment, messageElement.getAsString());
            }
            
        } else {
            if (exception != null) {
                exception.printStackTrace();
            }
            if (retry) {
                service.updateInvoice(invoiceId, payment, false);
                
            } else {
                service.cartView.onShareRequested(invoiceId, payment, null);
            }
        }
    }

    public PaymentCallback(InvoiceService service, int invoiceId, String payload, boolean retry) {
        this.service = service;
        this.invoiceId = invoiceId;
        this.payment = payload;
        this.retry = retry;
    }
}
