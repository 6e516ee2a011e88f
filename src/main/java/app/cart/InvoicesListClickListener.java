/*
 * Click handler that calls InvoicesListActivity.retry on the activity given at construction and
 * ignores which view was tapped.
 */
package app.cart;

import android.view.View;

import ir.prinenor.shopmorrche.ui.InvoicesListActivity;

public final class InvoicesListClickListener implements View.OnClickListener {
    public final InvoicesListActivity activity;

    public InvoicesListClickListener(final InvoicesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        InvoicesListActivity.retry(activity);
    }
}
