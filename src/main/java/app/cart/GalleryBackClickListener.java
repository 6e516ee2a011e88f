/*
 * Back-button handler for the gallery screen. It finishes the host activity and replaces the
 * default transition with a slide out to the right, while the screen underneath does not animate.
 */
package app.cart;

import android.app.Activity;
import android.view.View;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.ui.GalleryActivity;

public final class GalleryBackClickListener implements View.OnClickListener {
    public final GalleryActivity activity;

    @Override
    public final void onClick(final View view) {
        final Activity activity = this.activity.getActivity();
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_exit_to_right);
    }

    public GalleryBackClickListener(final GalleryActivity activity) {
        this.activity = activity;
    }
}
