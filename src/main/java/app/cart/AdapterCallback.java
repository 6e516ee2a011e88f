/*
 * Wraps a BrandsFragment as the brand list adapter's click callback, keeping the fragment in a
 * final field.
 */
package app.cart;

import app.invoice.ui.BrandListAdapter;

public final class AdapterCallback implements BrandListAdapter.ClickCallback {
    public final BrandsFragment owner;

    public AdapterCallback(BrandsFragment brandsFragment) {
        this.owner = brandsFragment;
    }
}
