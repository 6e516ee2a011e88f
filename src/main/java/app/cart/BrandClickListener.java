/*
 * Click listener that, on any click of the view it is attached to, calls the static
 * BrandActivity.retry with the activity given at construction.
 */
package app.cart;

import android.view.View;

import ir.prinenor.shopmorrche.ui.BrandActivity;

public final class BrandClickListener implements View.OnClickListener {
    public final BrandActivity activity;

    public BrandClickListener(BrandActivity brandActivity) {
        this.activity = brandActivity;
    }

    @Override
    public final void onClick(View view) {
        BrandActivity.retry(this.activity);
    }
}
