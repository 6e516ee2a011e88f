/*
 * Runnable that makes the welcome screen's name image visible and then starts the supplied
 * drawable's animation; run throws if that drawable is null or not Animatable.
 */
package app.cart

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import ir.prinenor.shopmorrche.R
import ir.prinenor.shopmorrche.ui.WelcomeActivity

class WelcomeLogoAnimationRunner(val activity: WelcomeActivity, val drawable: Drawable?) : Runnable
{
    override fun run()
    {
        val nameImageView = activity.findViewById<ImageView>(R.id.welcome_name_imageView)
        nameImageView.visibility = View.VISIBLE
        (drawable as Animatable).start()
    }
}
