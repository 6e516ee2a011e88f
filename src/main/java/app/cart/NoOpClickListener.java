/*
 * Use the static instance rather than creating new objects. The class holds no state, so one
 * object can serve every view.
 */
package app.cart;

import android.view.View;

/**
 * Shared click listener that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance;

    @Override
    public final void onClick(final View view) {
    }

    static {
        instance = new NoOpClickListener();
    }
}
