/*
 * ShopActionListener whose every method body is empty. It fits where a listener is required but no
 * reaction is wanted to selection, sharing, refresh, retry, messages, position or query changes,
 * or results.
 */
package app.cart;

import app.product.listener.ShopActionListener;
import app.data.model.ReminderDraft;
import app.data.model.ProductSummary;

import java.util.ArrayList;

/**
 * Listener that ignores every callback.
 */
public final class EmptyCheckoutCallbacks implements ShopActionListener {

  @Override public void onItemSelected(final ReminderDraft couponModel) {
  }

  @Override public void onShareRequested(
      final int requestCode,
      final String paymentJsonString,
      final String title) {
  }

  @Override public void onRefresh() {
  }

  @Override public void onRetry() {
  }

  @Override public void onMessage(final String message) {
  }

  @Override public void onPositionSelected(final int position) {
  }

  @Override public void onQueryChanged(final String query) {
  }

  /**
   * No argument is inspected, so null lists or a null query cause no failure here.
   */
  @Override public void onResultsReceived(
      final ArrayList<ReminderDraft> coupons,
      final ArrayList<ProductSummary> products,
      final String query) {
  }
}
