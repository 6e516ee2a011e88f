/*
 * Restyles every row of a string ArrayAdapter, in both the closed spinner view and the drop-down
 * list, to the regular asset font at 14. Both overrides let the base class inflate or reuse the
 * row from textViewResourceId, then change only its typeface and size. The rows shown come from
 * list, the value passed to the base constructor.
 */
package app.cart

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import ir.prinenor.shopmorrche.R
import ir.prinenor.shopmorrche.ui.CartActivity

class FontArrayAdapter(owner : CartActivity, objects: ArrayList<String>, context: Context, textViewResourceId: Int, list: List<String>) : ArrayAdapter<String>(context, textViewResourceId, list) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The base class reuses convertView when given one, so styling is reapplied on each call
        // rather than only on first inflation.
        val dropDownView = super.getDropDownView(position, convertView, parent)
        val lightFont = Typeface.createFromAsset(context.assets, context.getString(R.string.font_light))
        val regularFont = Typeface.createFromAsset(context.assets, context.getString(R.string.font_regular))
        val boldFont = Typeface.createFromAsset(context.assets, context.getString(R.string.font_bold))
        // The cast needs textViewResourceId to be a layout whose root is a TextView, or it throws
        // ClassCastException.
        val textView = dropDownView as TextView
        textView.setTypeface(regularFont)
        // setTextSize(float) reads the number in scaled pixels, so 14 follows the user's font
        // scale.
        textView.setTextSize(14f)
        return dropDownView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = super.getView(position, convertView, parent)
        val lightFont = Typeface.createFromAsset(context.assets, context.getString(R.string.font_light))
        val regularFont = Typeface.createFromAsset(context.assets, context.getString(R.string.font_regular))
        val boldFont = Typeface.createFromAsset(context.assets, context.getString(R.string.font_bold))
        val textView = v as TextView
        textView.setTypeface(regularFont)
        textView.setTextSize(14f)
        return v
    }
}
