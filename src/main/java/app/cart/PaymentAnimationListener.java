/*
 * Finishes the payment-dialog reveal started by PaymentDialogRunnable. When its animator ends, the
 * gray backdrop is hidden and the payment dialog layout is shown.
 */
package app.cart;

import android.animation.Animator;
import android.view.View;
import android.widget.FrameLayout;

import app.databinding.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentAnimationListener implements Animator.AnimatorListener {
   public final PaymentDialogRunnable owner;

   public PaymentAnimationListener(PaymentDialogRunnable owner) {
      this.owner = owner;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      View _view = owner.activity.findCachedView(ViewIds.cart_grayBackground_view);
      Intrinsics.checkExpressionValueIsNotNull(_view, "cart_grayBackground_view");
      // INVISIBLE keeps the backdrop's layout space while it is no longer drawn.
      _view.setVisibility(View.INVISIBLE);
      FrameLayout _frameLayout = (FrameLayout)owner.activity.findCachedView(ViewIds.cart_paymentDialog_layout);
      Intrinsics.checkExpressionValueIsNotNull(_frameLayout, "cart_paymentDialog_layout");
      _frameLayout.setVisibility(View.VISIBLE);
   }

   @Override
   public void onAnimationRepeat(Animator animator) {
   }

   @Override
   public void onAnimationStart(Animator animator) {
   }
}
