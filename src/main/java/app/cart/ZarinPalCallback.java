/*
 * Receives the gateway's answer to a payment request: on code 100 it starts the supplied intent,
 * and otherwise it shows an error toast. In both cases a PaymentReturnRunnable is posted ten
 * seconds later to re-enable navigation and reload the cart.
 */
package app.cart;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import es.dmoral.toasty.Toasty;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.ui.CartActivity;

public final class ZarinPalCallback implements app.payment.gateway.AuthorityCallback {
   public final CartActivity activity;

   public ZarinPalCallback(CartActivity activity) {
      this.activity = activity;
   }

   /**
    * Only resultCode and intent are read here; the authority code and URI are accepted but not
    * used.
    */
   public final void onResult(int resultCode, String authorityCode, Uri paymentUri, Intent intent) {
      // 100: the payment request was created, open the gateway
      if (resultCode == 100) {
         this.activity.startActivity(intent);
      } else {
         Toasty.error(activity.getContext(), this.activity.getString(R.string.unableToCreateZarinPalRequest), 1).show();
      }

      (new Handler()).postDelayed(new PaymentReturnRunnable(this), 10000L);
   }
}
