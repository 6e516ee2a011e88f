/*
 * Runnable that writes a stored progress value into the update screen's view model, then raises
 * property-change notifications for ids 10 and 5 so views bound to them refresh.
 */
package app.cart;

import app.ui.UpdateInfo;
import ir.prinenor.shopmorrche.ui.UpdateActivity;

public final class UpdateProgressTask implements Runnable {
    public final UpdateActivity activity;
    public final float progress;

    public UpdateProgressTask(UpdateActivity updateActivity, float f) {
        this.activity = updateActivity;
        this.progress = f;
    }

    @Override
    public final void run() {
        UpdateInfo viewModel = UpdateActivity.getViewModel(this.activity);
        viewModel.progress = this.progress;
        viewModel.notifyPropertyChanged(10);
        viewModel.notifyPropertyChanged(5);
    }
}
