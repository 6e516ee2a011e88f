/*
 * Recomputes the cart summary whenever a spinner it is attached to gets a selection. The picked
 * position and id are ignored, and losing the selection does nothing.
 */
package app.cart;

import android.view.View;
import android.widget.AdapterView;

import ir.prinenor.shopmorrche.ui.CartActivity;

/**
 * Refreshes the cart summary when a spinner selection changes
 */
public final class CartSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CartActivity activity;

    public CartSpinnerListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        CartActivity.updateSummary(activity);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // DO NOTHING
    }
}
