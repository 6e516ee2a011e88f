/*
 * Finishes hiding one cart view in the activity of a PaymentDialogRunnable, with kind picking the
 * view: total price, discount layout, coupon list or transport cost. Each branch first changes
 * visibility and then sets alpha back to 1, so the view is already hidden when its alpha is reset.
 * When it is later made visible again it appears fully opaque instead of at whatever alpha it had
 * before. Any kind outside 0 to 3 throws NullPointerException when run.
 */
package app.cart;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class CartViewFadeRunnable implements Runnable {
    /**
     * Selects the view that run() hides.
     */
    public final int kind;
    /**
     * Cast to PaymentDialogRunnable on every run, so any other type throws ClassCastException when
     * run, not at construction.
     */
    public final Object target;

    public CartViewFadeRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            // The lookup goes through the activity's cached view finder; if it returns null, the
            // check throws with the view's name as the message.
            TextView textView = (TextView) ((PaymentDialogRunnable) this.target).activity._$_findCachedViewById(ViewIds.cart_totalCartPrice_textView);
            Intrinsics.checkExpressionValueIsNotNull(textView, "cart_totalCartPrice_textView");
            // 8 is View.GONE, so the text also stops taking layout space.
            textView.setVisibility(8);
            TextView textView2 = (TextView) ((PaymentDialogRunnable) this.target).activity._$_findCachedViewById(ViewIds.cart_totalCartPrice_textView);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "cart_totalCartPrice_textView");
            textView2.setAlpha(1.0f);
        } else if (i == 1) {
            LinearLayout linearLayout = (LinearLayout) ((PaymentDialogRunnable) this.target).activity._$_findCachedViewById(ViewIds.cart_discount_layout);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "cart_discount_layout");
            linearLayout.setVisibility(8);
            LinearLayout linearLayout2 = (LinearLayout) ((PaymentDialogRunnable) this.target).activity._$_findCachedViewById(ViewIds.cart_discount_layout);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "cart_discount_layout");
            linearLayout2.setAlpha(1.0f);
        } else if (i == 2) {
            RecyclerView recyclerView = (RecyclerView) ((PaymentDialogRunnable) this.target).activity._$_findCachedViewById(ViewIds.cart_coupons_recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "cart_coupons_recyclerView");
            // 4 is View.INVISIBLE: unlike the other three branches, the coupon list keeps its
            // layout space while hidden.
            recyclerView.setVisibility(4);
            RecyclerView recyclerView2 = (RecyclerView) ((PaymentDialogRunnable) this.target).activity._$_findCachedViewById(ViewIds.cart_coupons_recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "cart_coupons_recyclerView");
            recyclerView2.setAlpha(1.0f);
        } else if (i == 3) {
            TextView textView3 = (TextView) ((PaymentDialogRunnable) this.target).activity._$_findCachedViewById(ViewIds.cart_transportCost_textView);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "cart_transportCost_textView");
            textView3.setVisibility(8);
            TextView textView4 = (TextView) ((PaymentDialogRunnable) this.target).activity._$_findCachedViewById(ViewIds.cart_transportCost_textView);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "cart_transportCost_textView");
            textView4.setAlpha(1.0f);
        } else {
            throw null;
        }
    }
}
