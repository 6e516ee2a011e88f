/*
 * Makes the removed overlay visible; the trash listener posts it 250 ms after hiding the overlay.
 */
package app.invoice.ui;

import android.view.View;

public final class ShowRemovedLayoutRunnable implements Runnable {
    public final InvoiceRemoveClickListener owner;

    public ShowRemovedLayoutRunnable(InvoiceRemoveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.holder.removedLayout.setVisibility(View.VISIBLE);
    }
}
