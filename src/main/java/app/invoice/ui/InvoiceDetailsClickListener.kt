/*
 * Opens InvoiceDetailsActivity when an invoice row is tapped, passing message.priority under the
 * key from R.string.shared_id and sliding the new screen in from the right. The holder's context
 * must be an Activity, or the casts fail.
 */
package app.invoice.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import app.data.model.CustomerOrder
import ir.prinenor.shopmorrche.R
import ir.prinenor.shopmorrche.ui.InvoiceDetailsActivity

class InvoiceDetailsClickListener(
    val host: InvoiceAdapter.InvoiceHolder,
    val message: CustomerOrder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val detailsIntent = Intent(
            host.context,
            InvoiceDetailsActivity::class.java
        )
        detailsIntent.putExtra(host.context.getString(R.string.shared_id), message.priority)
        (host.context as Activity).startActivity(detailsIntent)
        (host.context as Activity).overridePendingTransition(
            R.anim.activity_enter_from_right,
            R.anim.activity_no_animation
        )
    }
}
