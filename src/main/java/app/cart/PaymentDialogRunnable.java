/*
 * Opens the payment dialog over the cart summary. A gray backdrop is sized to the expanded or
 * collapsed summary bounds, then a 500 ms animator drives CartBlurAnimationListener on each frame
 * and PaymentAnimationListener at the end. Meanwhile the footer and continue button are hidden,
 * and the dialog's pay button and amount are shown. The summary views fade out, each finishing
 * with a CartViewFadeRunnable, and the dialog content fades in after a delay.
 */
package app.cart;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;

import ir.prinenor.shopmorrche.ui.CartActivity;
import ir.prinenor.shopmorrche.view.CustomProgressButton;

import kotlin.jvm.internal.Intrinsics;


public final class PaymentDialogRunnable implements Runnable {
   public final CartActivity activity;
   public final float startOffset;

   public PaymentDialogRunnable(CartActivity activity, float startOffset) {
      this.activity = activity;
      this.startOffset = startOffset;
   }

   @Override
   public final void run() {
      int fadeDuration;
      View _view;
      CartActivity.ViewBounds _vbs;
      // Sizes the backdrop from the stored bounds for the summary's current state. Width and
      // height go into the layout params, and x and y are set on the view.
      if (CartActivity.isSummaryExpanded(activity)) {
         _view = activity.findCachedView(ViewIds.cart_grayBackground_view);
         Intrinsics.checkExpressionValueIsNotNull(_view, "cart_grayBackground_view");
         _view.getLayoutParams().width = CartActivity.getExpandedBounds(activity).width;
         _view = activity.findCachedView(ViewIds.cart_grayBackground_view);
         Intrinsics.checkExpressionValueIsNotNull(_view, "cart_grayBackground_view");
         _view.getLayoutParams().height = CartActivity.getExpandedBounds(activity).height;
         _view = activity.findCachedView(ViewIds.cart_grayBackground_view);
         Intrinsics.checkExpressionValueIsNotNull(_view, "cart_grayBackground_view");
         _view.setX(CartActivity.getExpandedBounds(activity).x);
         _view = activity.findCachedView(ViewIds.cart_grayBackground_view);
         Intrinsics.checkExpressionValueIsNotNull(_view, "cart_grayBackground_view");
         // The chosen bounds are kept in _vbs so y is set once after the branch.
         _vbs = CartActivity.getExpandedBounds(activity);
      } else {
         _view = activity.findCachedView(ViewIds.cart_grayBackground_view);
         Intrinsics.checkExpressionValueIsNotNull(_view, "cart_grayBackground_view");
         _view.getLayoutParams().width = CartActivity.getCollapsedBounds(activity).width;
         _view = activity.findCachedView(ViewIds.cart_grayBackground_view);
         Intrinsics.checkExpressionValueIsNotNull(_view, "cart_grayBackground_view");
         _view.getLayoutParams().height = CartActivity.getCollapsedBounds(activity).height;
         _view = activity.findCachedView(ViewIds.cart_grayBackground_view);
         Intrinsics.checkExpressionValueIsNotNull(_view, "cart_grayBackground_view");
         _view.setX(CartActivity.getCollapsedBounds(activity).x);
         _view = activity.findCachedView(ViewIds.cart_grayBackground_view);
         Intrinsics.checkExpressionValueIsNotNull(_view, "cart_grayBackground_view");
         _vbs = CartActivity.getCollapsedBounds(activity);
      }

      _view.setY(_vbs.y);
      // Animates a fraction from 0 to 1 over 500 ms. Each frame goes to CartBlurAnimationListener,
      // and the end goes to PaymentAnimationListener, which hides the backdrop and shows the
      // dialog layout.
      ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
      animator.addUpdateListener(new CartBlurAnimationListener(this));
      animator.addListener(new PaymentAnimationListener(this));
      Intrinsics.checkExpressionValueIsNotNull(animator, "animator");
      animator.setDuration(500L);
      animator.start();
      // These visibility changes take effect immediately, while the animator is only starting, so
      // the footer disappears at the start of the reveal.
      ConstraintLayout _constraintLayout = (ConstraintLayout)activity.findCachedView(ViewIds.cart_footer_layout);
      Intrinsics.checkExpressionValueIsNotNull(_constraintLayout, "cart_footer_layout");
      _constraintLayout.setVisibility(View.GONE);
      _view = activity.findCachedView(ViewIds.cart_grayBackground_view);
      Intrinsics.checkExpressionValueIsNotNull(_view, "cart_grayBackground_view");
      _view.setVisibility(View.VISIBLE);
      CustomProgressButton _customProgressButton = (CustomProgressButton)activity.findCachedView(ViewIds.cart_paymentDialog_payment_customProgressButton);
      Intrinsics.checkExpressionValueIsNotNull(_customProgressButton, "cart_paymentDialog_payment_customProgressButton");
      // The dialog's pay button and amount replace the continue button and cart amount. INVISIBLE
      // keeps the old views' space, so the layout does not shift.
      _customProgressButton.setVisibility(View.VISIBLE);
      _customProgressButton = (CustomProgressButton)activity.findCachedView(ViewIds.cart_continue_customProgressButton);
      Intrinsics.checkExpressionValueIsNotNull(_customProgressButton, "cart_continue_customProgressButton");
      _customProgressButton.setVisibility(View.INVISIBLE);
      TextView _textView = (TextView)activity.findCachedView(ViewIds.cart_paymentDialog_payableAmount_textView);
      Intrinsics.checkExpressionValueIsNotNull(_textView, "cart_paymentDialog_payableAmount_textView");
      _textView.setVisibility(View.VISIBLE);
      _textView = (TextView)activity.findCachedView(ViewIds.cart_payableAmount_textView);
      Intrinsics.checkExpressionValueIsNotNull(_textView, "cart_payableAmount_textView");
      _textView.setVisibility(View.INVISIBLE);
      _textView = (TextView)activity.findCachedView(ViewIds.cart_totalCartPrice_textView);
      ViewPropertyAnimator priceAnimator = _textView.animate().alpha(0.0F);
      // the summary views fade out in a third of the dialog animation
      fadeDuration = 500 / 3;
      // Integer division gives 166 ms. Each fade ends with a CartViewFadeRunnable tagged with its
      // own index: 0 for the total price, 1 for the discount, 2 for coupons and 3 for the
      // transport cost.
      priceAnimator.setDuration((long)fadeDuration).withEndAction(new CartViewFadeRunnable(0, this)).start();
      LinearLayout _linearLayout = (LinearLayout)activity.findCachedView(ViewIds.cart_discount_layout);
      _linearLayout.animate().alpha(0.0F).setDuration((long)fadeDuration).withEndAction(new CartViewFadeRunnable(1, this)).start();
      RecyclerView _recyclerView;
      // The coupons list fades only when the invoice has at least one coupon, so index 2 is never
      // run for an empty list.
      if (CartActivity.getInvoice(activity).coupons.size() > 0) {
         _recyclerView = (RecyclerView)activity.findCachedView(ViewIds.cart_coupons_recyclerView);
         _recyclerView.animate().alpha(0.0F).setDuration((long)fadeDuration).withEndAction(new CartViewFadeRunnable(2, this)).start();
      }

      _textView = (TextView)activity.findCachedView(ViewIds.cart_transportCost_textView);
      _textView.animate().alpha(0.0F).setDuration((long)fadeDuration).withEndAction(new CartViewFadeRunnable(3, this)).start();
      // The content is made visible at alpha 0 first, so the fade-in starts from transparent
      // instead of showing fully drawn for a frame.
      _constraintLayout = (ConstraintLayout)activity.findCachedView(ViewIds.cart_paymentDialog_content_layout);
      Intrinsics.checkExpressionValueIsNotNull(_constraintLayout, "cart_paymentDialog_content_layout");
      _constraintLayout.setVisibility(View.VISIBLE);
      _constraintLayout = (ConstraintLayout)activity.findCachedView(ViewIds.cart_paymentDialog_content_layout);
      Intrinsics.checkExpressionValueIsNotNull(_constraintLayout, "cart_paymentDialog_content_layout");
      _constraintLayout.setAlpha(0.0F);
      _constraintLayout = (ConstraintLayout)activity.findCachedView(ViewIds.cart_paymentDialog_content_layout);
      // Starts after 300 ms and lasts 500 ms, ending at 800 ms, after the 500 ms backdrop
      // animation and the 166 ms summary fades.
      _constraintLayout.animate().alpha(1.0F).setStartDelay(300L).setDuration(500L).start();
   }
}
