/*
 * Click handler that calls MainActivity.retry on the activity given at construction, whatever view
 * was tapped.
 */
package app.cart;

import android.view.View;

import ir.prinenor.shopmorrche.ui.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        MainActivity.retry(activity);
    }
}
