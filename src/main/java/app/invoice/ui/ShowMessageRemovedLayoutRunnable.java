/*
 * Holds one message holder and sets its removedLayout to VISIBLE each time it runs; nothing here
 * hides the layout again, so running it more than once has no further effect.
 */
package app.invoice.ui;

import android.view.View;

/**
 * Makes the holder's removed overlay visible when run.
 */
public final class ShowMessageRemovedLayoutRunnable implements Runnable {
    public final MessagesAdapter.MessageViewHolder holder;

    public ShowMessageRemovedLayoutRunnable(MessagesAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.removedLayout.setVisibility(View.VISIBLE);
    }
}
