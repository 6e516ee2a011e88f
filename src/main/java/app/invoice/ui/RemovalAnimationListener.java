/*
 * Bridges the removal overlay's fade-in to the deletion check: only the end of that animation
 * matters, and it schedules the first RemovalPollRunnable one second later.
 */
package app.invoice.ui;

import android.animation.Animator;
import android.os.Handler;

public final class RemovalAnimationListener implements Animator.AnimatorListener {
    public final InvoiceRemoveClickListener host;

    public RemovalAnimationListener(InvoiceRemoveClickListener host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        new Handler().postDelayed(new RemovalPollRunnable(this), 1000L);
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
