// The dialog name CartActivity uses, joined to the app's dialog class.
package ir.prinenor.shopmorrche.ui.dialog

typealias InvalidCouponsDialog = app.ui.dialog.UnusableCouponsDialog
