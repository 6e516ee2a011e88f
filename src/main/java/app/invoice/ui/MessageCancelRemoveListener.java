/*
 * Runs the undo in three timed steps on the holder it was built for.
 */
package app.invoice.ui;

import android.os.Handler;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Undo tap for a message row. Clearing removeTime makes the poll skip deletion, then the overlay
 * fades out and the card slides back in.
 */
public final class MessageCancelRemoveListener implements View.OnClickListener {
    public final MessagesAdapter.MessageViewHolder holder;

    public MessageCancelRemoveListener(MessagesAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Clearing comes first, so the once-a-second poll stops short of deleting even while the
        // animations still run.
        holder.removeTime = null;
        YoYo.with(Techniques.Pulse)
                .duration(300L)
                .playOn(holder.cancelRemoveView);
        YoYo.with(Techniques.FadeOut)
                .duration(500L)
                .delay(100L)
                .playOn(holder.removedLayout);
        // Timing: the pulse ends at 300 ms as the slide-in starts, and the overlay fades from 100
        // ms to 600 ms, overlapping the slide.
        new Handler().postDelayed(new MessageSlideInRunnable(this), 300L);
    }
}
