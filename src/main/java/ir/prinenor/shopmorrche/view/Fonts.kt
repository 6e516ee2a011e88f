/*
 * Gives any Context the app's regular and bold fonts. Each read calls Typeface.createFromAsset
 * again, and a missing asset makes it throw.
 */
package ir.prinenor.shopmorrche.view

import android.content.Context
import android.graphics.Typeface
import ir.prinenor.shopmorrche.R

/** The app's regular and bold typefaces, from the asset paths in the font_regular / font_bold strings. */
val Context.toFontRegular: Typeface
    get() = Typeface.createFromAsset(assets, getString(R.string.font_regular))

val Context.toFontBold: Typeface
    get() = Typeface.createFromAsset(assets, getString(R.string.font_bold))
