/*
 * Starts auto-repeat on a long press: it marks the counter as decrementing and schedules the
 * shared RepeatTask after interval milliseconds.
 */
package app.navigation;

import android.view.View;

public final class DecrementLongClickListener implements View.OnLongClickListener {

    public final RepeatCounter owner;

    @Override
    public final boolean onLongClick(View it) {
        owner.decrementing = true;
        owner.handler.postDelayed(owner.repeater, owner.interval);
        return false;
    }

    public DecrementLongClickListener(RepeatCounter owner) {
        this.owner = owner;
    }
}
