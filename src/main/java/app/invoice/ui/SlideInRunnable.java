/*
 * Slides a cart row's card back in from the right over 500 ms; PulseClickListener runs it 300 ms
 * after an undo tap.
 */
package app.invoice.ui;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SlideInRunnable implements Runnable {
    public final PulseClickListener owner;

    public SlideInRunnable(PulseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        YoYo.with(Techniques.SlideInRight).duration(500).playOn(CartAdapter.CartItemHolder.getCardView(this.owner.holder));
    }
}
