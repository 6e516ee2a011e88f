/*
 * Resizes the cart footer on each frame of an integer ValueAnimator by copying the animated value
 * into the footer's layout height and requesting a layout pass.
 */
package app.cart

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import ir.prinenor.shopmorrche.R
import ir.prinenor.shopmorrche.ui.CartActivity

class CartFooterHeightListener(val activity: CartActivity) : ValueAnimator.AnimatorUpdateListener
{
    override fun onAnimationUpdate(valueAnimator: ValueAnimator)
    {
        // Throws ClassCastException unless the animator produces Int values, as one built with
        // ofInt does.
        val height = valueAnimator.animatedValue as Int
        val layoutParams = activity.findViewById<ConstraintLayout>(R.id.cart_footer_layout).layoutParams
        layoutParams.height = height
        activity.findViewById<ConstraintLayout>(R.id.cart_footer_layout).layoutParams = layoutParams
        activity.findViewById<ConstraintLayout>(R.id.cart_footer_layout).requestLayout()
    }
}
