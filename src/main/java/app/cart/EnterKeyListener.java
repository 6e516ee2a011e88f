/*
 * Applies the cart coupon when Enter is pressed in the view this listener is attached to, and lets
 * every other key through.
 */
package app.cart;

import android.view.KeyEvent;
import android.view.View;

import ir.prinenor.shopmorrche.ui.CartActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EnterKeyListener implements View.OnKeyListener {
   public final CartActivity activity;

   public EnterKeyListener(CartActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onKey(View v, int keyCode, KeyEvent event) {
      if (v == null) {
         Intrinsics.checkNotNullParameter(null, "v");
      }
      if (event == null) {
         Intrinsics.checkNotNullParameter(null, "event");
      }
      // Enter key pressed down
      if (event.getAction() == 0 && keyCode == 66) {
         CartActivity activity = this.activity;
         CartActivity.applyCouponFor(activity);
         // Returning true consumes the Enter down event. Other keys and the key-up event return
         // false and go to default handling.
         return true;
      } else {
         return false;
      }
   }
}
