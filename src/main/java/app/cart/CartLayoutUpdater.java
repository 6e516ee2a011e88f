/*
 * Runs once the cart layout exists. It makes the footer, price, discount, transport, payable,
 * continue button and coupon views visible, then copies the size and position of several reference
 * views into the bounds objects returned by the cart screen for the summary animations. The footer
 * height is pinned to the measured expanded height, and the expand reference view is hidden
 * afterwards. Every view looked up here is dereferenced without checks, so each must exist in the
 * current layout when the runnable fires.
 */
package app.cart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;
import ir.prinenor.shopmorrche.ui.CartActivity;
import ir.prinenor.shopmorrche.view.CustomProgressButton;

/**
 * Shows the cart footer views and records the size and position of the views used by the cart animations
 */
public final class CartLayoutUpdater implements Runnable {
    public final CartActivity activity;

    public CartLayoutUpdater(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public final void run() {
        // Visibility changes only request a new layout, so widths, heights and positions read
        // later in this method still come from the previous layout pass.
        ConstraintLayout cart_footer_layout = (ConstraintLayout) activity.findCachedView(ViewIds.cart_footer_layout);
        cart_footer_layout.setVisibility(View.VISIBLE);
        View cart_footerTopSpace_view = activity.findCachedView(ViewIds.cart_footerTopSpace_view);
        cart_footerTopSpace_view.setVisibility(View.VISIBLE);
        TextView cart_totalCartPrice_textView = (TextView) activity.findCachedView(ViewIds.cart_totalCartPrice_textView);
        cart_totalCartPrice_textView.setVisibility(View.VISIBLE);
        LinearLayout cart_discount_layout = (LinearLayout) activity.findCachedView(ViewIds.cart_discount_layout);
        cart_discount_layout.setVisibility(View.VISIBLE);
        TextView cart_transportCost_textView = (TextView) activity.findCachedView(ViewIds.cart_transportCost_textView);
        cart_transportCost_textView.setVisibility(View.VISIBLE);
        TextView cart_payableAmount_textView = (TextView) activity.findCachedView(ViewIds.cart_payableAmount_textView);
        cart_payableAmount_textView.setVisibility(View.VISIBLE);
        CustomProgressButton cart_continue_customProgressButton = (CustomProgressButton) activity.findCachedView(ViewIds.cart_continue_customProgressButton);
        cart_continue_customProgressButton.setVisibility(View.VISIBLE);
        RecyclerView cart_coupons_recyclerView = (RecyclerView) activity.findCachedView(ViewIds.cart_coupons_recyclerView);
        cart_coupons_recyclerView.setVisibility(View.VISIBLE);

        // Width and height are whole pixels, while x and y are floats that include any
        // translation, so the expanded bounds copy the expand reference view's box relative to its
        // parent.
        CartActivity.getExpandedBounds(activity).width = activity.findCachedView(ViewIds.cart_expandHeight_view).getWidth();
        CartActivity.getExpandedBounds(activity).height = activity.findCachedView(ViewIds.cart_expandHeight_view).getHeight();
        CartActivity.getExpandedBounds(activity).x = activity.findCachedView(ViewIds.cart_expandHeight_view).getX();
        CartActivity.getExpandedBounds(activity).y = activity.findCachedView(ViewIds.cart_expandHeight_view).getY();
        // Collapsed bounds copy the shrink reference view in the same way.
        CartActivity.getCollapsedBounds(activity).width = activity.findCachedView(ViewIds.cart_shrinkHeight_view).getWidth();
        CartActivity.getCollapsedBounds(activity).height = activity.findCachedView(ViewIds.cart_shrinkHeight_view).getHeight();
        CartActivity.getCollapsedBounds(activity).x = activity.findCachedView(ViewIds.cart_shrinkHeight_view).getX();
        CartActivity.getCollapsedBounds(activity).y = activity.findCachedView(ViewIds.cart_shrinkHeight_view).getY();
        // The coupon bounds are taken from the payment dialog layout.
        CartActivity.getCouponsBounds(activity).width = activity.findCachedView(ViewIds.cart_paymentDialog_layout).getWidth();
        CartActivity.getCouponsBounds(activity).height = activity.findCachedView(ViewIds.cart_paymentDialog_layout).getHeight();
        CartActivity.getCouponsBounds(activity).x = activity.findCachedView(ViewIds.cart_paymentDialog_layout).getX();
        CartActivity.getCouponsBounds(activity).y = activity.findCachedView(ViewIds.cart_paymentDialog_layout).getY();
        // The layout params are edited in place, and the new footer height only applies after the
        // requestLayout call below. For example, an expand view measured at 640 px tall makes the
        // footer 640 px tall.
        ViewGroup.LayoutParams params = activity.findCachedView(ViewIds.cart_footer_layout).getLayoutParams();
        params.height = CartActivity.getExpandedBounds(activity).height;

        activity.findCachedView(ViewIds.cart_footer_layout).requestLayout();
        // INVISIBLE, unlike GONE, hides the reference view but keeps its space in the layout.
        activity.findCachedView(ViewIds.cart_expandHeight_view).setVisibility(View.INVISIBLE);
        // Total bounds record the payment dialog's payable amount text.
        CartActivity.getTotalBounds(activity).width = activity.findCachedView(ViewIds.cart_paymentDialog_payableAmount_textView).getWidth();
        CartActivity.getTotalBounds(activity).height = activity.findCachedView(ViewIds.cart_paymentDialog_payableAmount_textView).getHeight();
        CartActivity.getTotalBounds(activity).x = activity.findCachedView(ViewIds.cart_paymentDialog_payableAmount_textView).getX();
        CartActivity.getTotalBounds(activity).y = activity.findCachedView(ViewIds.cart_paymentDialog_payableAmount_textView).getY();
        // Transport bounds record the payment dialog's payment button, not a transport view.
        CartActivity.getTransportBounds(activity).width = activity.findCachedView(ViewIds.cart_paymentDialog_payment_customProgressButton).getWidth();
        CartActivity.getTransportBounds(activity).height = activity.findCachedView(ViewIds.cart_paymentDialog_payment_customProgressButton).getHeight();
        CartActivity.getTransportBounds(activity).x = activity.findCachedView(ViewIds.cart_paymentDialog_payment_customProgressButton).getX();
        CartActivity.getTransportBounds(activity).y = activity.findCachedView(ViewIds.cart_paymentDialog_payment_customProgressButton).getY();
        // Payable bounds and continue button bounds record the footer's own payable text and
        // continue button, both of which were made visible at the top of this method.
        CartActivity.getPayableBounds(activity).width = activity.findCachedView(ViewIds.cart_payableAmount_textView).getWidth();
        CartActivity.getPayableBounds(activity).height = activity.findCachedView(ViewIds.cart_payableAmount_textView).getHeight();
        CartActivity.getPayableBounds(activity).x = activity.findCachedView(ViewIds.cart_payableAmount_textView).getX();
        CartActivity.getPayableBounds(activity).y = activity.findCachedView(ViewIds.cart_payableAmount_textView).getY();
        CartActivity.getContinueButtonBounds(activity).width = activity.findCachedView(ViewIds.cart_continue_customProgressButton).getWidth();
        CartActivity.getContinueButtonBounds(activity).height = activity.findCachedView(ViewIds.cart_continue_customProgressButton).getHeight();
        CartActivity.getContinueButtonBounds(activity).x = activity.findCachedView(ViewIds.cart_continue_customProgressButton).getX();
        CartActivity.getContinueButtonBounds(activity).y = activity.findCachedView(ViewIds.cart_continue_customProgressButton).getY();
    }
}
