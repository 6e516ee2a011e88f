/*
 * Passes itself to MessageRemovalPollRunnable, which reads the holder and the position from it.
 * Only the end of the animation matters; by Animator's contract a cancelled animation also reaches
 * onAnimationEnd, so it still starts the poll.
 */
package app.invoice.ui;

import android.animation.Animator;
import android.os.Handler;

/**
 * Holds the holder and a position fixed at creation. When the animation ends, the removal poll
 * starts one second later.
 */
public final class MessageRemovalAnimationListener implements Animator.AnimatorListener {
    public final MessagesAdapter.MessageViewHolder holder;
    /**
     * Fixed at construction, so it can differ from the holder's adapter position after earlier
     * rows are removed.
     */
    public final int position;

    public MessageRemovalAnimationListener(MessagesAdapter.MessageViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the first check waits this second; after that the runnable reposts itself.
        new Handler().postDelayed(new MessageRemovalPollRunnable(this), 1000L);
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
