/*
 * Re-enables navigation on the cart activity when run, passing true just as ResetProgressRunnable
 * does.
 */
package app.cart;

import ir.prinenor.shopmorrche.ui.CartActivity;

public final class ShowProgressRunnable implements Runnable {
   public final CartActivity activity;

   public ShowProgressRunnable(CartActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      CartActivity.setNavigationEnabled(this.activity, true);
   }
}
