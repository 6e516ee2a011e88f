/*
 * Redraws every row of the list holder's adapter when run; RefreshCallback posts it one second
 * after a favorite changes.
 */
package app.invoice.ui;

public final class DelayedRefresh implements Runnable {
    public final RefreshCallback parent;

    @Override
    public final void run() {
        RefreshCallback refreshCallback = this.parent;
        refreshCallback.callback.adapter.notifyDataSetChanged();
    }

    public DelayedRefresh(RefreshCallback refreshCallback) {
        this.parent = refreshCallback;
    }
}
