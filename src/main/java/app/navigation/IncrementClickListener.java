/*
 * Routes a single tap on the increment button to RepeatCounter.increment, which moves the value up
 * one step.
 */
package app.navigation;

import android.view.View;

public final class IncrementClickListener implements View.OnClickListener {

    public final RepeatCounter owner;

    public IncrementClickListener(RepeatCounter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        RepeatCounter.increment(owner);
    }
}
