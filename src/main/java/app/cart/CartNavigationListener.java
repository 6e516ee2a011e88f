/*
 * Routes a click to one of three actions on the BaseActivity held as target, chosen by the kind
 * fixed at construction. Both fields are final, so one instance always performs the same action,
 * and the target is cast on each click, so a target of another type throws ClassCastException only
 * when clicked.
 */
package app.cart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.ui.CartActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Clicks on a BaseActivity: 0 goes back, 1 opens the cart, 2 calls onDataLoaded; other kinds
 * throw NullPointerException.
 */
public final class CartNavigationListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CartNavigationListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            ((BaseActivity) this.target).onBackPressed();
        } else if (i == 1) {
            // The intent is built before the activity is checked, so a missing activity fails
            // after the intent exists but before anything is started.
            Intent intent = new Intent(((BaseActivity) this.target).getContext(), CartActivity.class);
            Activity activity = ((BaseActivity) this.target).getActivity();
            // A null activity raises Kotlin's uninitialized-property exception naming "activity";
            // that call always throws, so the following throw is never reached.
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            activity.startActivity(intent);
            // Must follow startActivity to apply to this launch: the first resource animates the
            // incoming screen, the second the outgoing one.
            activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_no_animation);
        } else if (i == 2) {
            ((BaseActivity) this.target).onDataLoaded();
        } else {
            throw null;
        }
    }
}
