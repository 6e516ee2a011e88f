/*
 * Acts only on payment results flagged pending. On success it shows a toast, stores a JSON payment
 * record on the activity and submits it. On failure it shows an error and reloads the invoice
 * details. In both cases a non-pending empty result is posted back, so the same outcome is not
 * handled twice.
 */
package app.cart;

import androidx.lifecycle.Observer;

import app.data.model.PaymentResult;
import app.ui.CartViewModel;

import es.dmoral.toasty.Toasty;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.ui.CartActivity;

import app.util.ViewHelper;

public final class PaymentResultObserver<T> implements Observer {
    public final CartActivity activity;

    public PaymentResultObserver(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        PaymentResult result = (PaymentResult) o;
        if (result.pending) {
            if (result.success) {
                Toasty.success(activity.getContext(), activity.getString(R.string.paymentSuccess), 1, true).show();
                CartActivity activity = this.activity;
                // Builds a one-element JSON array with type online, the order value from the
                // calculated invoice, the tracking code written unquoted, an empty cartNumber and
                // the activity's payment date, before submitPaymentCallback runs.
                CartActivity.setPaymentJson(activity, ViewHelper.newStringBuilder("[{\"type\":\"online\",\"price\":\"").append(CartActivity.calculateInvoiceFor(this.activity).orderDate).append("\",\"trackingCode\":").append(result.trackingCode).append(",\"cartNumber\":\"\",\"date\":\"").append(CartActivity.getPaymentDate(this.activity)).append("\"}]").toString());
                CartActivity.submitPaymentCallback(this.activity);
            } else {
                Toasty.error(activity.getContext(),  this.activity.getString(R.string.paymentFailed), 1).show();
               CartActivity.reloadInvoiceDetails(activity);
            }
            // mark the result as handled
            CartViewModel viewModel = CartViewModel.instance;
            // The value posted has pending set to false, so this observer ignores it when it is
            // notified of its own reset.
            CartViewModel.getCartItems().setValue(new PaymentResult(false, null, false));
        }

    }
}
