/*
 * Click handler that forwards every tap to InvoiceDetailsActivity.retry for the activity given to
 * the constructor. The tapped view itself is ignored.
 */
package app.cart;

import android.view.View;

import ir.prinenor.shopmorrche.ui.InvoiceDetailsActivity;

public final class InvoiceDetailsClickListener implements View.OnClickListener {
    public final InvoiceDetailsActivity activity;

    public InvoiceDetailsClickListener(final InvoiceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        InvoiceDetailsActivity.retry(activity);
    }
}
