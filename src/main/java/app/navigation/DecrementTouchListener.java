package app.navigation;

import android.view.MotionEvent;
import android.view.View;

public final class DecrementTouchListener implements View.OnTouchListener {

    public final RepeatCounter owner;

    @Override
    public final boolean onTouch(View it, MotionEvent event) {
        // ACTION_UP, or ACTION_CANCEL when a parent takes the gesture, clears the flag, and the
        // pending repeat then stops at its next run.
        // Returning false lets the view still turn the touch into clicks and long clicks.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (owner.decrementing) {
                owner.decrementing = false;
            }
        }
        return false;
    }

    public DecrementTouchListener(RepeatCounter owner) {
        this.owner = owner;
    }
}
