/*
 * Holds the cancel listener only to reach its holder's cardView, where it plays a 500 ms
 * SlideInRight when the Handler runs it.
 */
package app.invoice.ui;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Slides the card back in after an undo. It is posted 300 ms after the cancel tap.
 */
public final class MessageSlideInRunnable implements Runnable {
    public final MessageCancelRemoveListener owner;

    public MessageSlideInRunnable(MessageCancelRemoveListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        YoYo.with(Techniques.SlideInRight)
                .duration(500L)
                .playOn(owner.holder.cardView);
    }
}
