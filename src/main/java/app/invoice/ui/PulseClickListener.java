/*
 * Undoes a pending cart removal. Clearing the holder's deadline makes ResetTimerRunnable skip the
 * removal, the cancel control pulses and the removed layout fades out. 300 ms later,
 * SlideInRunnable slides the card back in.
 */
package app.invoice.ui;

import android.os.Handler;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class PulseClickListener implements View.OnClickListener {
    public final CartAdapter.CartItemHolder holder;

    @Override
    public final void onClick(View it) {
        CartAdapter.CartItemHolder.setItemId(this.holder, null);
        YoYo.with(Techniques.Pulse).duration(300).playOn(CartAdapter.CartItemHolder.getCancelRemoveView(this.holder));
        YoYo.with(Techniques.FadeOut).duration(500).delay(100).playOn(CartAdapter.CartItemHolder.getRemovedLayout(this.holder));
        // The slide-in waits until the 300 ms pulse has finished.
        new Handler().postDelayed(new SlideInRunnable(this), 300);
    }

    public PulseClickListener(CartAdapter.CartItemHolder itemHolder) {
        this.holder = itemHolder;
    }
}
