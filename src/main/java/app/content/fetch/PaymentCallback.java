package app.content.fetch;

import app.product.listener.ShopActionListener;
import d.b.a.a.a_2;
import d.h.c.b_2;
import d.h.c.e_2;
import d.j.a.b.g_2;
import ir.prinenor.shopmorrche.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the reply to updateInvoice. Success only triggers onRefresh. Failures hand back the
 * invoice id and payment payload together with the server message.
 */
public final class PaymentCallback<T> implements g_2 {
    public final InvoiceService service;
    public final int invoiceId;
    public final String payment;
    public final boolean retry;

    @Override 
    public void a(Exception exception, Object obj)  {
        e_2 rootJsonObject  = (e_2) obj;
        if (rootJsonObject != null) {
            if (a_2.c(service.context, R.string.shared_success, rootJsonObject, "it.get(context.getString(R.string.shared_success))")) {
                service.cartView.onRefresh();
            } else {
                ShopActionListener shopActionListener  = service.cartView;
                int id  = invoiceId;
                String paymentJson = payment;
                b_2 messageElement  = rootJsonObject.a(service.context.getString(R.string.shared_message));
                Intrinsics.checkExpressionValueIsNotNull(messageElement, "it.get(context.getString(R.string.shared_message))");
                shopActionListener.onShareRequested(id, paymentJson, messageElement.k());
            }
            
        } else {
            if (exception != null) {
                exception.printStackTrace();
            }
            // At most one resend, with retry cleared. After that the message passed is null, which
            // separates a missing reply from a server refusal.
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
