/*
 * Handles the two outcomes of the update prompt on MainActivity. onShow starts UpdateActivity with
 * extras taken from the SearchOptions fields and then finishes MainActivity. onHide either closes
 * the whole task or hands control back to MainActivity.dismissUpdate.
 */
package app.cart;

import android.app.Activity;
import android.content.Intent;

import app.product.listener.VisibilityListener;
import app.data.model.SearchOptions;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.ui.MainActivity;
import ir.prinenor.shopmorrche.ui.UpdateActivity;

public final class UpdateDialogListener implements VisibilityListener {
    public final MainActivity activity;
    public final SearchOptions updateInfo;

    @Override
    public void onShow() {
        final Intent intent = new Intent(activity.getContext(), UpdateActivity.class);
        // The query field is sent as the version name, timestamp as the size and sortOrder as the
        // url, each under a key read from string resources.
        intent.putExtra(activity.getContext().getString(R.string.shared_version_name), updateInfo.query);
        intent.putExtra(activity.getContext().getString(R.string.shared_size), updateInfo.timestamp);
        intent.putExtra(activity.getContext().getString(R.string.shared_url), updateInfo.sortOrder);
        final Activity activity = this.activity.getActivity();
        activity.startActivity(intent);
        // The transition override follows startActivity so that it applies to this launch: the new
        // screen enters from the right while this one does not animate.
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_no_animation);
        this.activity.finish();
    }

    @Override
    public void onHide() {
        final SearchOptions updateInfo = this.updateInfo;
        // When loading is true, finishAffinity closes this activity and those below it in the
        // task. Otherwise the page value is passed to dismissUpdate.
        if (updateInfo.loading) {
            activity.getActivity().finishAffinity();
        }
        else {
            MainActivity.dismissUpdate(activity, updateInfo.page);
        }
    }

    public UpdateDialogListener(final MainActivity activity, final SearchOptions updateInfo) {
        this.activity = activity;
        this.updateInfo = updateInfo;
    }
}
