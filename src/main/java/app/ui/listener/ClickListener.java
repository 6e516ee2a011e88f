/*
 * Adapts View.OnClickListener to a Callback that also receives the number given at construction,
 * so one callback can tell several views apart.
 */
package app.ui.listener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    public final Callback listener;
    public final int viewId;

    public interface Callback {
        void onClicked(int viewId, View currentView);
    }

    public ClickListener(Callback listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View currentView) {
        this.listener.onClicked(this.viewId, currentView);
    }
}
