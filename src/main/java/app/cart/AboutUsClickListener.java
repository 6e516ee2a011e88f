/*
 * Click handler that forwards any tap on its view to the static retry routine of the
 * AboutUsActivity it was built with.
 */
package app.cart;

import android.view.View;

import ir.prinenor.shopmorrche.ui.AboutUsActivity;

public final class AboutUsClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    public AboutUsClickListener(final AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        AboutUsActivity.retry(activity);
    }
}
