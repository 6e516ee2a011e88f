/*
 * Receives a show event and a hide event.
 */
package app.product.listener;

public interface VisibilityListener {
  void onShow();

  void onHide();
}
