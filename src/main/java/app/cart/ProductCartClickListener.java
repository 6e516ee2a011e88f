/*
 * Click handler that makes ProductActivity reload its product through the static reloadProduct
 * call. The tapped view is not used.
 */
package app.cart;

import android.view.View;

import ir.prinenor.shopmorrche.ui.ProductActivity;

public final class ProductCartClickListener implements View.OnClickListener {
    public final ProductActivity activity;

    @Override
    public final void onClick(final View view) {
        ProductActivity.reloadProduct(activity);
    }

    public ProductCartClickListener(final ProductActivity activity) {
        this.activity = activity;
    }
}
