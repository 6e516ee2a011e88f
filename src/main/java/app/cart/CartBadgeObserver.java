/*
 * Keeps the toolbar badge in step with the cart count that BaseActivity observes from
 * CartViewModel.cartCount. Each change first writes the count as text, then decides visibility:
 * the badge shows only when the count is positive and the host's cart icon exists and is VISIBLE.
 */
package app.cart;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.databinding.ViewIds;

/**
 * Shows the cart item count on the badge while the cart icon is visible.
 */
public final class CartBadgeObserver<T> implements Observer {
  /**
   * Updates the badge on every count change, and hides it unless the cart icon is showing.
   */
  public final BaseActivity host;

  public CartBadgeObserver(final BaseActivity host) {
    this.host = host;
  }

  @Override public void onChanged(final Object value) {
    // The observed LiveData carries Integer counts, so the raw Object is cast back.
    final Integer count = (Integer)value;
    final TextView navItem_counter_textView = (TextView)host.findCachedView(ViewIds.navItem_counter_textView);
    // Null while the badge is not in the view tree, in which case the text update is skipped.
    if (navItem_counter_textView != null) {
      navItem_counter_textView.setText(String.valueOf(count.intValue()));
    }
    final TextView navItem_counter_textView2 = (TextView)host.findCachedView(ViewIds.navItem_counter_textView);
    if (navItem_counter_textView2 != null) {
      // 0 and 8 are View.VISIBLE and View.GONE; the badge starts as VISIBLE and is switched to
      // GONE only by the check below.
      int visibility = 0;
      ImageView toolbar_cart_imageView;
      // Any one of these hides the badge. For example, a count of 3 with the cart icon GONE still
      // gives a GONE badge.
      if ((count != null ? count.intValue() : 0) <= 0
          || (toolbar_cart_imageView = (ImageView)host.findCachedView(ViewIds.toolbar_cart_imageView)) == null
          || toolbar_cart_imageView.getVisibility() != 0) {
        visibility = 8;
      }
      navItem_counter_textView2.setVisibility(visibility);
    }
  }
}
