/*
 * Routes a single tap on the decrement button to RepeatCounter.decrement, which moves the value
 * down one step.
 */
package app.navigation;

import android.view.View;

public final class DecrementClickListener implements View.OnClickListener {

    public final RepeatCounter owner;

    public DecrementClickListener(RepeatCounter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        RepeatCounter.decrement(owner);
    }
}
