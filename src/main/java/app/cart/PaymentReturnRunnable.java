/*
 * Posted by ZarinPalCallback ten seconds after a gateway request. It re-enables navigation and
 * then calls onCartLoaded.
 */
package app.cart;

import ir.prinenor.shopmorrche.ui.CartActivity;

public final class PaymentReturnRunnable implements Runnable {
   public final ZarinPalCallback callback;

   public PaymentReturnRunnable(ZarinPalCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void run() {
      CartActivity.setNavigationEnabled(this.callback.activity, true);
      CartActivity.onCartLoaded(this.callback.activity);
   }
}
