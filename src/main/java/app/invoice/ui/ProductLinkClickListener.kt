/*
 * Click handler for one banner item: it turns the item into an intent through the holder view's
 * context and starts that intent from the same context.
 */
package app.invoice.ui

import android.app.Activity
import android.view.View
import app.data.model.Router
import ir.prinenor.shopmorrche.R

/**
 * Opens the target of a tapped banner. An item that yields no intent does nothing.
 */
class ProductLinkClickListener(val holder: BannerAdapter.BannerViewHolder, val item: Router.RouteItem) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = holder.itemView.context
        val intent = item.toIntent(context) ?: return
        context.startActivity(intent)
        // overridePendingTransition applies to the start just made, so it must follow
        // startActivity; a context that is not an Activity gets no transition.
        if (context is Activity) {
            context.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_no_animation)
        }
    }
}
