/*
 * Click handler that delegates to ProductsListActivity.onSearchBack. It keeps no state besides the
 * activity reference and ignores the tapped view.
 */
package app.cart;

import android.view.View;

import ir.prinenor.shopmorrche.ui.ProductsListActivity;

public final class ProductsListFilterClickListener implements View.OnClickListener {
    public final ProductsListActivity activity;

    @Override
    public final void onClick(final View view) {
        activity.onSearchBack();
    }

    public ProductsListFilterClickListener(final ProductsListActivity activity) {
        this.activity = activity;
    }
}
