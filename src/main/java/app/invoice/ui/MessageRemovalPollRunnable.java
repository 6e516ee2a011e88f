/*
 * Each run reaches the holder and the adapter through the owning listener. It reposts itself on a
 * new Handler one second later until it either removes the row or finds the row gone from the
 * list. removeTime is compared as epoch milliseconds.
 */
package app.invoice.ui;

import android.os.Handler;

import java.util.Date;

/**
 * Checks every second until the holder's deadline passes, then deletes the message and removes its
 * row.
 */
public final class MessageRemovalPollRunnable implements Runnable {
    public final MessageRemovalAnimationListener owner;

    public MessageRemovalPollRunnable(MessageRemovalAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        //check if out of list bound
        int arraySize = owner.holder.adapter.messagesList.size();
        // A position of -1 once the holder is unbound, or an index past the list's end, stops the
        // polling for good.
        int currentPosition = owner.holder.getAdapterPosition();

        //out of list bound
        if (currentPosition < 0 || arraySize <= currentPosition) return;

        //didn't decide to remove
        if (owner.holder.removeTime == null) {
            // After an undo the poll keeps running, so a deadline set again later still takes
            // effect.
            new Handler().postDelayed(this, 1000L);
            return;
        }

        long currentTime = new Date().getTime();
        // The comparison is strictly greater: with removeTime 5000, a check at 5000 waits another
        // second and one at 5001 removes.
        if (currentTime > owner.holder.removeTime) {
            //removal time passed, drop the item
            owner.holder.removeTime = null;
            // The selection is cleared before removal so it cannot point at the removed row.
            if (owner.holder.adapter.selectedPosition == owner.holder.getAdapterPosition()) owner.holder.adapter.selectedPosition = -1;
            // deleteMessage gets the position captured when the listener was created, not the
            // current adapter position.
            owner.holder.deleteMessage(owner.position);
            owner.holder.adapter.messagesList.remove(owner.holder.getAdapterPosition());
            owner.holder.adapter.notifyItemRemoved(owner.holder.getAdapterPosition());
        } else {
            //not yet time, check again
            new Handler().postDelayed(this, 1000L);
        }
    }
}
