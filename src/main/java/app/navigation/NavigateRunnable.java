/*
 * Performs the delayed navigation for a tapped menu row, reaching the item and the menu's activity
 * through the ActionClickListener that posted it. Checkable items clear the selection and finish
 * the activities. Other items start their intent, if they have one, with a slide-in animation. The
 * drawer is closed afterwards, unless a null activity throws first.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;

import androidx.core.view.GravityCompat;

import app.ui.CounterViewModel;

import ir.prinenor.shopmorrche.R;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateRunnable implements Runnable {
    public final ActionClickListener owner;

    public NavigateRunnable(ActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Runs after the click delay. Checkable items pass -1 to the selected position and call
        // finishAffinity, which finishes this activity and those below it in its task.
        if (owner.itemState.isCheckable) {

            CounterViewModel.getSelectedPosition().postValue(Integer.valueOf(-1));
            owner.holder.adapter.menu.activity.finishAffinity();

        } else {
            Intent intent = owner.itemState.intent;
            if (intent != null) {
                Activity activity = owner.holder.adapter.menu.activity;
                if (activity == null) {
                    // A null activity fails here with an exception, so the drawer is not closed.
                    Intrinsics.checkNotNullParameter(null, "activity");
                    throw null;
                } else {
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_no_animation);

                }
            }
        }
        owner.holder.adapter.menu.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
