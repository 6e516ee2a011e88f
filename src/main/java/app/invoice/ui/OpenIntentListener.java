/*
 * Opens the screen for a tapped route icon: the item builds an intent from the adapter context,
 * and nothing happens when it returns null.
 */
package app.invoice.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.data.model.Router;

import ir.prinenor.shopmorrche.R;

public final class OpenIntentListener implements View.OnClickListener {
    public final IconAdapter.IconHolder holder;
    public final Router.RouteItem item;

    public OpenIntentListener(IconAdapter.IconHolder holder, Router.RouteItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = item.toIntent(holder.adapter.context);
        if (intent != null) {
            IconAdapter adapter = holder.adapter;
            Activity activity = adapter.activity;
            // The activity field is optional; with it the launch gets the enter-from-right
            // transition, and without it the intent starts from the adapter context with no
            // override.
            if (activity != null) {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_no_animation);
            } else {
                adapter.context.startActivity(intent);
            }
        }
    }
}
