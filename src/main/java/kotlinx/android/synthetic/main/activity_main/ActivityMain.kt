// The view properties that the Kotlin Android Extensions plugin would generate for res/layout/activity_main.xml
// (that plugin does not run here): each id the Kotlin files use, looked up on the activity as the plugin does.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import ir.prinenor.shopmorrche.R

/**
 * Each property runs findViewById on every read and keeps nothing, so code that uses a view many
 * times should hold it in a local. The !! properties throw NullPointerException when the id is not
 * in the activity's current window.
 */
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
/**
 * If the view under an id is of another class than the declared one, reading the property fails
 * with ClassCastException, so each declared type must match its tag in the layout.
 */
val Activity.drawerLayout: androidx.drawerlayout.widget.DrawerLayout get() = findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawerLayout)!!
val Activity.navigationView: com.google.android.material.navigation.NavigationView get() = findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigationView)!!
val Activity.navigationView_recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.navigationView_recyclerView)!!
/**
 * Nullable, so reading it gives null instead of throwing when no view with this id is in the
 * window. Activity.findViewById returns only the first match when several views share the id.
 */
val Activity.navItem_counter_textView: android.widget.TextView? get() = findViewById<android.widget.TextView>(R.id.navItem_counter_textView)
/**
 * The toolbar image properties are nullable too, so callers must check for null before using them.
 */
val Activity.toolbar_back_imageView: android.widget.ImageView? get() = findViewById<android.widget.ImageView>(R.id.toolbar_back_imageView)
val Activity.toolbar_cart_imageView: android.widget.ImageView? get() = findViewById<android.widget.ImageView>(R.id.toolbar_cart_imageView)
/**
 * The activity_products_list package declares the same name as non-null, so which import a file
 * uses decides whether a missing view gives null or throws.
 */
val Activity.toolbar_search_imageView: android.widget.ImageView? get() = findViewById<android.widget.ImageView>(R.id.toolbar_search_imageView)
/**
 * Non-null here but nullable in activity_products_list, the other way round from
 * toolbar_search_imageView.
 */
val Activity.recyclerView_myRetryView: ir.prinenor.shopmorrche.other.MyRetryView get() = findViewById<ir.prinenor.shopmorrche.other.MyRetryView>(R.id.recyclerView_myRetryView)!!
val Activity.recyclerView_nothingFound_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.recyclerView_nothingFound_textView)!!
/**
 * activity_products_list also declares recyclerView_notify_textView, so a file importing both
 * packages gets an ambiguous name and must pick one by alias.
 */
val Activity.recyclerView_notify_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.recyclerView_notify_textView)!!
/**
 * The three tab labels are AutofitTextView from the me.grantland library; a layout tag of plain
 * TextView would fail the cast.
 */
val Activity.productDetails_information_autofitTextView: me.grantland.widget.AutofitTextView get() = findViewById<me.grantland.widget.AutofitTextView>(R.id.productDetails_information_autofitTextView)!!
val Activity.productDetails_review_autofitTextView: me.grantland.widget.AutofitTextView get() = findViewById<me.grantland.widget.AutofitTextView>(R.id.productDetails_review_autofitTextView)!!
val Activity.productDetails_comments_autofitTextView: me.grantland.widget.AutofitTextView get() = findViewById<me.grantland.widget.AutofitTextView>(R.id.productDetails_comments_autofitTextView)!!
val Activity.productDetails_title_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.productDetails_title_textView)!!
val Activity.productDetails_colorName_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.productDetails_colorName_textView)!!
val Activity.productDetails_regularPrice_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.productDetails_regularPrice_textView)!!
val Activity.productDetails_price_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.productDetails_price_textView)!!
val Activity.productDetails_discountPercent_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.productDetails_discountPercent_textView)!!
/**
 * Inflating this view runs CustomNumberPicker's constructor, so its field starts at 1.
 */
val Activity.productDetails_customNumberPicker: ir.prinenor.shopmorrche.view.CustomNumberPicker get() = findViewById<ir.prinenor.shopmorrche.view.CustomNumberPicker>(R.id.productDetails_customNumberPicker)!!
val Activity.productDetails_addToCart_button: android.widget.Button get() = findViewById<android.widget.Button>(R.id.productDetails_addToCart_button)!!
val Activity.productDetails_technicalSpecificationsTag_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.productDetails_technicalSpecificationsTag_textView)!!
val Activity.productDetails_description_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.productDetails_description_textView)!!
val Activity.productDetails_review_htmlTextView: org.sufficientlysecure.htmltextview.HtmlTextView get() = findViewById<org.sufficientlysecure.htmltextview.HtmlTextView>(R.id.productDetails_review_htmlTextView)!!
val Activity.productDetails_review_showMoreOrLess_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.productDetails_review_showMoreOrLess_textView)!!
val Activity.productDetails_ratingAverage_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.productDetails_ratingAverage_textView)!!
/**
 * Declared with the app's own CustomRatingDetails type, so the view under this id must be that
 * class or a subclass.
 */
val Activity.productDetails_customRatingDetails: ir.prinenor.shopmorrche.view.CustomRatingDetails get() = findViewById<ir.prinenor.shopmorrche.view.CustomRatingDetails>(R.id.productDetails_customRatingDetails)!!
val Activity.productDetails_addNewComment_button: android.widget.Button get() = findViewById<android.widget.Button>(R.id.productDetails_addNewComment_button)!!
val Activity.productDetails_commentsTag_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.productDetails_commentsTag_textView)!!
val Activity.productDetails_moreComments_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.productDetails_moreComments_textView)!!
/**
 * From here down the cart ids are all non-null, so each cart view must be in the window whenever
 * its property is read.
 */
val Activity.cart_stepView: com.kofigyan.stateprogressbar.StateProgressBar get() = findViewById<com.kofigyan.stateprogressbar.StateProgressBar>(R.id.cart_stepView)!!
val Activity.cart_totalCartPrice_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.cart_totalCartPrice_textView)!!
val Activity.cart_discount_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.cart_discount_textView)!!
val Activity.cart_coupon_editText: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.cart_coupon_editText)!!
val Activity.cart_coupon_customProgressButton: ir.prinenor.shopmorrche.view.CustomProgressButton get() = findViewById<ir.prinenor.shopmorrche.view.CustomProgressButton>(R.id.cart_coupon_customProgressButton)!!
val Activity.cart_transportCost_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.cart_transportCost_textView)!!
val Activity.cart_payableAmount_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.cart_payableAmount_textView)!!
/**
 * The payment dialog ids are looked up on the activity's window. Views held in a separate Dialog
 * window are not found by Activity.findViewById, and !! then throws.
 */
val Activity.cart_paymentDialog_payableAmount_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.cart_paymentDialog_payableAmount_textView)!!
/**
 * Each read returns the view object in the layout at that moment, so state set on it stays with
 * the view, not with the property.
 */
val Activity.cart_paymentDialog_payingHomeDoor_expandableOptionRadio: com.tokopedia.expandable.ExpandableOptionRadio get() = findViewById<com.tokopedia.expandable.ExpandableOptionRadio>(R.id.cart_paymentDialog_payingHomeDoor_expandableOptionRadio)!!
val Activity.cart_paymentDialog_zarinPal_expandableOptionRadio: com.tokopedia.expandable.ExpandableOptionRadio get() = findViewById<com.tokopedia.expandable.ExpandableOptionRadio>(R.id.cart_paymentDialog_zarinPal_expandableOptionRadio)!!
val Activity.cart_paymentDialog_payingHomeDoor_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.cart_paymentDialog_payingHomeDoor_textView)!!
val Activity.cart_nothingFound_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.cart_nothingFound_textView)!!
/**
 * The customer fields are MaterialEditText, a subclass of EditText, so EditText code works on them
 * once read.
 */
val Activity.cart_customerName_editText: com.rengwuxian.materialedittext.MaterialEditText get() = findViewById<com.rengwuxian.materialedittext.MaterialEditText>(R.id.cart_customerName_editText)!!
val Activity.cart_customerMobile_editText: com.rengwuxian.materialedittext.MaterialEditText get() = findViewById<com.rengwuxian.materialedittext.MaterialEditText>(R.id.cart_customerMobile_editText)!!
val Activity.cart_customerEmail_editText: com.rengwuxian.materialedittext.MaterialEditText get() = findViewById<com.rengwuxian.materialedittext.MaterialEditText>(R.id.cart_customerEmail_editText)!!
/**
 * The state and city tags are TextViews, not edit fields, unlike the customer fields around them.
 */
val Activity.cart_customerStateTag_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.cart_customerStateTag_textView)!!
val Activity.cart_customerCityTag_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.cart_customerCityTag_textView)!!
val Activity.cart_customerAddress_editText: com.rengwuxian.materialedittext.MaterialEditText get() = findViewById<com.rengwuxian.materialedittext.MaterialEditText>(R.id.cart_customerAddress_editText)!!
val Activity.cart_customerPostCode_editText: com.rengwuxian.materialedittext.MaterialEditText get() = findViewById<com.rengwuxian.materialedittext.MaterialEditText>(R.id.cart_customerPostCode_editText)!!
val Activity.cart_deliveryDayTag_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.cart_deliveryDayTag_textView)!!
val Activity.cart_deliveryTimeTag_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.cart_deliveryTimeTag_textView)!!
/**
 * The viewPager ids mirror the recyclerView ones above but are separate views, so each must be
 * read by its own name.
 */
val Activity.viewPager_myRetryView: ir.prinenor.shopmorrche.other.MyRetryView get() = findViewById<ir.prinenor.shopmorrche.other.MyRetryView>(R.id.viewPager_myRetryView)!!
val Activity.viewPager_nothingFound_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.viewPager_nothingFound_textView)!!
val Activity.invoice_nothingFound_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.invoice_nothingFound_textView)!!
/**
 * The about-us ids are non-null like the rest, so reading them on a screen whose window lacks them
 * throws.
 */
val Activity.aboutUs_aboutUsTag_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.aboutUs_aboutUsTag_textView)!!
val Activity.aboutUs_aboutUs_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.aboutUs_aboutUs_textView)!!
val Activity.aboutUs_contactUsTag_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.aboutUs_contactUsTag_textView)!!
/**
 * This is the last id; a view added to activity_main.xml gets no property until a line for it is
 * added here.
 */
val Activity.aboutUs_nothingFound_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.aboutUs_nothingFound_textView)!!
