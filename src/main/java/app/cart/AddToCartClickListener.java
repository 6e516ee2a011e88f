/*
 * Handles a tap on the product screen. It reads the number picker and, only when the value is
 * above zero, stores the product id, colour id and quantity through the cart repository, then
 * shows a success toast. A zero quantity makes the tap do nothing.
 */
package app.cart;

import android.view.View;

import app.databinding.ViewIds;
import app.data.actions.CartRepository;
import app.data.model.ProductSummary;

import ir.prinenor.shopmorrche.ui.ProductActivity;
import ir.prinenor.shopmorrche.view.CustomNumberPicker;

/**
 * Adds the product with the selected color and quantity to the cart.
 */
public final class AddToCartClickListener
    implements View.OnClickListener {
  public final ProductActivity activity;
  public final CartRepository cartManager;

  public AddToCartClickListener(
      final ProductActivity activity,
      final CartRepository cartManager) {
    this.activity = activity;
    this.cartManager = cartManager;
  }

  @Override public final void onClick(final View view) {
    if (((CustomNumberPicker)
            activity.findCachedView(ViewIds.productDetails_customNumberPicker)).getValue() > 0) {
      final int productId = ProductActivity.getProductModel(activity).id;
      final ProductSummary.ColorOption selectedColor = ProductActivity.getProductModel(activity)
          .getSelectedColor();
      // With no colour selected, the tap throws a NullPointerException before anything reaches the
      // cart.
      if (selectedColor == null) {
        throw new NullPointerException();
      }
      final int colorId = selectedColor.id;
      final int quantity = ((CustomNumberPicker)
          activity.findCachedView(ViewIds.productDetails_customNumberPicker)).getValue();
      // The picker is read twice, once for the guard and once here, and updateItem receives the
      // second value.
      cartManager.updateItem(productId, colorId, quantity);
      // A duration of 0 is Toast.LENGTH_SHORT, and true asks Toasty to show its success icon.
      es.dmoral.toasty.Toasty
          .success(
              activity.getContext(),
              "به سبد خرید افزوده شد.",
              0, true)
          .show();
    }
  }
}
