/*
 * Drives the cart screen's blur and three of its views from one running ValueAnimator. On every
 * frame it reads the animated Float and sets the blur radius to that value times
 * owner.startOffset. It then passes the same value to animateBoundsFor for three views, each with
 * its own pair of bounds held by owner.activity, so all four effects stay in step.
 */
package app.cart

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import com.github.mmin18.widget.RealtimeBlurView
import ir.prinenor.shopmorrche.R
import ir.prinenor.shopmorrche.view.CustomProgressButton
import ir.prinenor.shopmorrche.ui.animateBoundsFor

class CartBlurAnimationListener(val owner: PaymentDialogRunnable) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The cast needs an animator built with float values; an int-valued animator would throw
        // ClassCastException here.
        val value = (valueAnimator.animatedValue as Float)
        // Worked example: a value of 0.5 with a startOffset of 20 gives a blur radius of 10.
        owner.activity.findViewById<RealtimeBlurView>(R.id.cart_realtimeBlurView)
            .setBlurRadius(value * owner.startOffset)
        owner.activity.animateBoundsFor(
            owner.activity.findViewById<View>(R.id.cart_grayBackground_view),
            owner.activity.expandedBounds,
            owner.activity.couponsBounds,
            value
        )
        owner.activity.animateBoundsFor(
            owner.activity.findViewById<TextView>(R.id.cart_paymentDialog_payableAmount_textView),
            owner.activity.payableBounds,
            owner.activity.totalBounds,
            value
        )
        owner.activity.animateBoundsFor(
            owner.activity.findViewById<CustomProgressButton>(R.id.cart_paymentDialog_payment_customProgressButton),
            owner.activity.discountBounds,
            owner.activity.transportBounds,
            value
        )
    }
}
