/*
 * Undoes a pending invoice removal. Clearing removeTime makes the polling runnable keep waiting
 * instead of deleting; the cancel button then pulses, the overlay fades out, and the card slides
 * back in afterwards.
 */
package app.invoice.ui;

import android.os.Handler;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class InvoiceCancelRemoveListener implements View.OnClickListener {
    public final InvoiceAdapter.InvoiceHolder holder;

    public InvoiceCancelRemoveListener(InvoiceAdapter.InvoiceHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.removeTime = null;
        YoYo.with(Techniques.Pulse)
                .duration(300L)
                .playOn(holder.cancelRemoveView);
        YoYo.with(Techniques.FadeOut)
                .duration(500L)
                .delay(100L)
                .playOn(holder.removedLayout);
        // The 300 ms delay starts the slide-in once the overlay fade, which begins at 100 ms, is
        // under way.
        new Handler().postDelayed(new InvoiceSlideInRunnable(this), 300L);
    }
}
