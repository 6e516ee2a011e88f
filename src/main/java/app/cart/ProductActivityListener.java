package app.cart;

import app.invoice.ui.ProductColorAdapter;

import ir.prinenor.shopmorrche.ui.ProductActivity;

/**
 * Keeps a reference to the product activity for color selection callbacks.
 */
public final class ProductActivityListener
    implements ProductColorAdapter.OnColorSelectedListener {
  public final ProductActivity activity;

  public ProductActivityListener(final ProductActivity activity) {
    this.activity = activity;
  }
}
