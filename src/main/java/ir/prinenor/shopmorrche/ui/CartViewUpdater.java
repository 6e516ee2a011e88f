/*
 * Hides one of four cart views and then sets its alpha back to 1, with the view chosen by kind and
 * fetched through the CartActivity's cached view lookup. The constructor only stores kind and
 * target, and run does all the work each time it is called. Every branch fetches its view twice
 * and checks it for null before each use.
 */
package ir.prinenor.shopmorrche.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;
import kotlin.jvm.internal.Intrinsics;

/**
 * Same kind numbering and hide-then-reset-alpha steps as CartViewFadeRunnable, but target is the
 * CartActivity itself.
 */
public final class CartViewUpdater implements Runnable {
    /**
     * Read on each run to pick the branch: 0 total price, 1 discount layout, 2 coupon list, 3
     * transport cost.
     */
    public final int kind;
    /**
     * Held as Object and cast to CartActivity at each lookup, so a target of another type fails
     * with ClassCastException only when run executes, not at construction.
     */
    public final Object target;

    public CartViewUpdater(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            // A missing view makes the check throw with the view's name before any visibility
            // change, so a failed run leaves that view as it was.
            TextView textView = (TextView) ((CartActivity) this.target)._$_findCachedViewById(ViewIds.cart_totalCartPrice_textView);
            Intrinsics.checkExpressionValueIsNotNull(textView, "cart_totalCartPrice_textView");
            // 8 is View.GONE; the layout reflows without the total price.
            textView.setVisibility(8);
            TextView textView2 = (TextView) ((CartActivity) this.target)._$_findCachedViewById(ViewIds.cart_totalCartPrice_textView);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "cart_totalCartPrice_textView");
            textView2.setAlpha(1.0f);
        } else if (i == 1) {
            LinearLayout linearLayout = (LinearLayout) ((CartActivity) this.target)._$_findCachedViewById(ViewIds.cart_discount_layout);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "cart_discount_layout");
            linearLayout.setVisibility(8);
            LinearLayout linearLayout2 = (LinearLayout) ((CartActivity) this.target)._$_findCachedViewById(ViewIds.cart_discount_layout);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "cart_discount_layout");
            linearLayout2.setAlpha(1.0f);
        } else if (i == 2) {
            RecyclerView recyclerView = (RecyclerView) ((CartActivity) this.target)._$_findCachedViewById(ViewIds.cart_coupons_recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "cart_coupons_recyclerView");
            // 4 is View.INVISIBLE, so the coupon list still holds its space while hidden.
            recyclerView.setVisibility(4);
            RecyclerView recyclerView2 = (RecyclerView) ((CartActivity) this.target)._$_findCachedViewById(ViewIds.cart_coupons_recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "cart_coupons_recyclerView");
            recyclerView2.setAlpha(1.0f);
        } else if (i == 3) {
            TextView textView3 = (TextView) ((CartActivity) this.target)._$_findCachedViewById(ViewIds.cart_transportCost_textView);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "cart_transportCost_textView");
            // Like the total price, the transport cost collapses with View.GONE instead of keeping
            // its space as the coupon list does.
            textView3.setVisibility(8);
            TextView textView4 = (TextView) ((CartActivity) this.target)._$_findCachedViewById(ViewIds.cart_transportCost_textView);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "cart_transportCost_textView");
            textView4.setAlpha(1.0f);
        } else {
            // Any other kind throws NullPointerException.
            throw null;
        }
    }
}
