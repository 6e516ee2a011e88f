package app.cart;

import app.data.model.ProductSummary;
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

  // A tapped colour becomes the product's colour: name, prices, availability and cart quantity.
  @Override public final void onColorSelected(final ProductSummary.ColorOption colorOption) {
    ProductActivity.applyColorOptionFor(activity, colorOption);
  }
}
