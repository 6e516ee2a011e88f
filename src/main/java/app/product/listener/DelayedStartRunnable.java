/*
 * Starts a prepared intent once ShowMoreClickListener's 300 ms delay has passed. When the products
 * list is attached to an activity, the intent is started through that activity with the slide-in
 * transition. Otherwise it is started from the list's context without one.
 */
package app.product.listener;

import android.app.Activity;
import android.content.Intent;

import ir.prinenor.shopmorrche.R;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedStartRunnable implements Runnable
{
    public final ShowMoreClickListener host;
    public final Intent intent;


    @Override
    public final void run()
    {
        Intent intent = this.intent;
        Activity activity;

        // A null intent makes the run do nothing.
        if (intent != null) {
            // getActivity is checked again here at run time, because the list may have been
            // detached during the delay.
            if (host.list.getActivity() != null) {
                activity = host.list.getActivity();

                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                if (activity == null) {
                    Intrinsics.checkNotNullParameter(null, "activity");
                    throw null;
                }

                if (intent == null) {
                    Intrinsics.checkNotNullParameter(null, "intent");
                    throw null;
                }

                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_no_animation);
            } else host.list.getContext().startActivity(intent);
        }
    }


    public DelayedStartRunnable(ShowMoreClickListener host, Intent intent) {
        this.host = host;
        this.intent = intent;
    }
}
