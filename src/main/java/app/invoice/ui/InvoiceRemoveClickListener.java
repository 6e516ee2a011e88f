/*
 * Starts a removal that can still be undone: the deadline is set three seconds ahead, the card
 * slides out, and the removed overlay is shown and faded in; when that fade ends,
 * RemovalAnimationListener begins polling the deadline.
 */
package app.invoice.ui;

import android.view.View;

import app.data.model.CustomerOrder;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Date;

public final class InvoiceRemoveClickListener implements View.OnClickListener {
    public final InvoiceAdapter.InvoiceHolder holder;
    public final CustomerOrder invoice;

    public InvoiceRemoveClickListener(InvoiceAdapter.InvoiceHolder holder, CustomerOrder invoice) {
        this.holder = holder;
        this.invoice = invoice;
    }

    @Override
    public final void onClick(View view) {
        holder.removeTime = new Date().getTime() + 3000;
        YoYo.with(Techniques.SlideOutRight)
                .duration(500L)
                .playOn(holder.cardView);
        // Hiding first and showing after 250 ms keeps the overlay invisible while the card starts
        // sliding; the fade-in itself begins at 200 ms.
        holder.removedLayout.setVisibility(View.INVISIBLE);
        holder.removedLayout.postDelayed(new ShowRemovedLayoutRunnable(this), 250L);
        YoYo.with(Techniques.FadeIn)
                .duration(500L)
                .delay(200L)
                .withListener(new RemovalAnimationListener(this))
                .playOn(holder.removedLayout);
    }
}
