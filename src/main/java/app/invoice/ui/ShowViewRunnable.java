/*
 * Makes a cart row's removed layout visible again; SlideOutClickListener posts it 250 ms after
 * hiding that layout on a delete tap.
 */
package app.invoice.ui;

import android.view.View;

public final class ShowViewRunnable implements Runnable {
    public final SlideOutClickListener owner;

    public ShowViewRunnable(SlideOutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CartAdapter.CartItemHolder.getRemovedLayout(owner.holder).setVisibility(View.VISIBLE);
    }
}
