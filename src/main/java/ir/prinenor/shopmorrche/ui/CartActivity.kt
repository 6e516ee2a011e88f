/*
 * Runs a four-step checkout: the cart list, a customer and delivery form, a payment dialog over
 * the blurred form, and the issued invoice, with step and setStep deciding which views are shown.
 * Cart entries stored as TimeOfDay records in Realm give product ids, which productPresenter turns
 * into products; onDatesLoaded then rebuilds invoiceModel.products and measures the
 * server-to-phone clock offset that every date here adds. calculateInvoice derives the cart price,
 * coupon discount and best shipping campaign from invoiceModel and the chosen state and city, and
 * submitInvoice copies the form into invoiceModel before cartPresenter registers it. Server
 * results come back through the listener overrides, which move the step forward or back, and
 * several of them unlock navigationEnabled and stop the spinners that showProgress started. Java
 * listener classes reach this state through the companion's static accessors.
 */
package ir.prinenor.shopmorrche.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mmin18.widget.RealtimeBlurView
import com.kofigyan.stateprogressbar.StateProgressBar
import com.rengwuxian.materialedittext.MaterialEditText
import com.tokopedia.expandable.ExpandableOptionRadio
import com.wang.avi.AVLoadingIndicatorView
import app.payment.gateway.PaymentRequest
import app.cart.PaymentResultListener
import app.payment.gateway.BrowserResponseListener
import app.payment.gateway.PaymentGateway
import es.dmoral.toasty.Toasty
import io.realm.Realm
import io.realm.RealmConfiguration
import ir.prinenor.shopmorrche.R
import app.product.listener.ItemListCallback
import app.product.listener.ProductDataCallback
import app.product.listener.ShopActionListener
import app.data.actions.CartRepository
import app.ui.CartViewModel
import ir.prinenor.shopmorrche.model.AppSettings
import app.data.model.TimeOfDay
import app.data.model.Review as CommentModel
import app.data.model.ReminderDraft as CouponModel
import app.data.model.AlarmSchedule as DeliveryTimeModel
import app.data.model.CustomerOrder as InvoiceModel
import app.data.model.IranCities
import app.cart.CartSpinnerListener as CustomerCityListener
import app.cart.CityItemSelectedListener as DeliveryDayListener
import app.cart.CartFooterHeightListener as CartFooterExpandUpdater
import app.cart.PaymentDialogRunnable as BlurRadiusAnimator
import app.cart.ResetProgressRunnable as BackNavigationRunnable
import app.cart.ShowProgressRunnable as PaymentMethodErrorRunnable
import app.data.model.ProductSummary as ProductModel
import app.data.model.Campaign as TransportModel
import app.content.fetch.InvoiceService as CartPresenter
import app.content.fetch.ProductApi as ProductPresenter
import app.invoice.ui.CartAdapter
import app.invoice.ui.CouponAdapter
import app.ui.dialog.UnusableCouponsDialog as InvalidCouponsDialog
import app.navigation.PriceFormatter
import app.cart.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet
import java.util.Locale
import java.util.regex.Pattern
import ir.prinenor.shopmorrche.other.MyRetryView
import ir.prinenor.shopmorrche.view.CustomInvoiceView
import ir.prinenor.shopmorrche.view.CustomProgressButton

/**
 * Shows the cart, the customer information form, the payment dialog and the final invoice.
 */
class CartActivity : BaseActivity(),
    ProductDataCallback,
    ShopActionListener,
    ItemListCallback
{

    // Payment payload sent with payInvoice. It is set by onPositionSelected for the pay-at-door
    // option or from outside through setPaymentJson, and submitPayment does nothing while it is
    // null.
    var paymentJson: String? = null
    // Milliseconds to add to the phone clock to get the server's time, measured in onDatesLoaded.
    // It stays 0 until then, and also when the two clocks are less than a minute apart. Delivery
    // days, the payment date and the invoice date all add it.
    var timeOffset: Long = 0
    // Both presenters are created in onCreate before loadCartItems runs; reading either one
    // earlier throws UninitializedPropertyAccessException.
    lateinit var productPresenter: ProductPresenter
    lateinit var cartPresenter: CartPresenter

    // Current checkout step: 1 cart, 2 customer form, 3 payment dialog, 4 invoice. Only setStep
    // writes it, and onBackPressed decrements it before calling setStep. @JvmField lets Java code
    // read it as a plain field.
    @JvmField var step = 1
    // Whether the footer's price lines are shown. showCartStep and showCustomerInfoStep read it,
    // so switching steps keeps the collapsed or expanded choice.
    var summaryExpanded = true
    // Size and position records for footer parts. collapseSummary and expandSummary animate the
    // footer between expandedBounds.height and collapsedBounds.height, and the companion hands all
    // of these objects out to other code.
    val expandedBounds = ViewBounds()
    val collapsedBounds = ViewBounds()
    val couponsBounds = ViewBounds()
    val discountBounds = ViewBounds()
    val totalBounds = ViewBounds()
    val transportBounds = ViewBounds()
    val payableBounds = ViewBounds()
    // Only read and written through the companion accessors.
    var canNavigate = true
    // Set to false while a server request is running, so back presses and step changes don't start
    // a second one. The result handlers set it back to true.
    var navigationEnabled = true
    // All delivery slots from the server. availableDeliveryTimes is the list stored through
    // setAvailableDeliveryTimes, and validateForm and submitInvoice index it by the time spinner's
    // position.
    var deliveryTimes = ArrayList<DeliveryTimeModel>()
    var availableDeliveryTimes = ArrayList<DeliveryTimeModel>()
    // Shipping campaigns from the server; calculateInvoice picks one of them to set the transport
    // cost.
    var discounts = ArrayList<TransportModel>()
    // The order being built. Its products and coupons lists are the ones passed to the two
    // adapters below, and the code changes those lists in place (add, remove, removeAll) and then
    // notifies the adapter.
    val invoiceModel = InvoiceModel()
    val couponAdapter = CouponAdapter(invoiceModel.coupons)
    val cartAdapter = CartAdapter(invoiceModel.products)

    // Fills the invoice with the form data and registers it, or returns to the form when it is invalid
    fun submitInvoice() {
        // When validation passes, navigation is locked and both buttons spin until a result
        // handler runs. When it fails, step 2 is shown again and the field errors set by
        // validateForm stay in place.
        if (validateForm()) {
            navigationEnabled = false
            showProgress()
            // State and city are taken by spinner position, so the spinners must hold the
            // getStates list and the chosen state's cities in the same order.
            val state = IranCities().getStates(currentContext())[findViewById<Spinner>(R.id.cart_customerState_spinner).selectedItemPosition]
            // The totals are computed again here, so they reflect the coupons, campaigns and city
            // selected at this moment.
            val invoice = calculateInvoice()
            invoiceModel.totalPrice = invoice.totalPrice
            invoiceModel.discount = invoice.discount
            invoiceModel.transportCost = invoice.transportCost
            invoiceModel.payableAmount = invoice.payableAmount
            invoiceModel.customerName = findViewById<MaterialEditText>(R.id.cart_customerName_editText).text.toString()
            invoiceModel.mobile = findViewById<MaterialEditText>(R.id.cart_customerMobile_editText).text.toString()
            invoiceModel.email = findViewById<MaterialEditText>(R.id.cart_customerEmail_editText).text.toString()
            invoiceModel.state = state.name
            invoiceModel.country = state.cities[findViewById<Spinner>(R.id.cart_customerCity_spinner).selectedItemPosition].name
            invoiceModel.address = findViewById<MaterialEditText>(R.id.cart_customerAddress_editText).text.toString()
            invoiceModel.postCode = findViewById<MaterialEditText>(R.id.cart_customerPostCode_editText).text.toString()
            val dayPosition = findViewById<Spinner>(R.id.cart_deliveryDay_spinner).selectedItemPosition
            val timePosition = findViewById<Spinner>(R.id.cart_deliveryTime_spinner).selectedItemPosition
            // validateForm has already checked that this position lies inside
            // availableDeliveryTimes.
            invoiceModel.deliveryTime = availableDeliveryTimes[timePosition]
            val calendar = Calendar.getInstance()
            // The delivery day is server time plus dayPosition whole days. For example, position 2
            // adds 2 × 86,400,000 ms, and the 1000L factor makes the product a Long.
            calendar.timeInMillis = calendar.timeInMillis + timeOffset
            calendar.timeInMillis = calendar.timeInMillis + dayPosition * 24 * 60 * 60 * 1000L
            val deliveryTime = invoiceModel.deliveryTime!!
            // The start comes from startCalendar given the delivery day's calendar; the end is
            // built by hand below on the same day.
            deliveryTime.start = deliveryTime.startCalendar(calendar)
            val endCalendar = Calendar.getInstance()
            endCalendar.timeInMillis = calendar.timeInMillis
            // endTime must have three colon-separated parts, read as hours, minutes and seconds.
            // The seconds part goes through toFloat, so "18:30:00.0" gives 18, 30 and 0.
            val endTime = deliveryTime.endTime.split(":")
            endCalendar.set(Calendar.HOUR_OF_DAY, endTime[0].toInt())
            endCalendar.set(Calendar.MINUTE, endTime[1].toInt())
            endCalendar.set(Calendar.SECOND, endTime[2].toFloat().toInt())
            deliveryTime.end = endCalendar
            // The presenter's answer comes back through the listener methods below.
            // onPositionSelected is the one that stores an invoice id and starts payment.
            cartPresenter.registerInvoice(invoiceModel, true)
        } else {
            setStep(2)
        }
    }

    // Fades the price lines out one after another, 100 ms apart, in the order total, discount,
    // coupons (only when a coupon is applied) and transport. Each line is set GONE only when its
    // fade ends, so it stays visible while fading.
    fun collapseSummary() {
        summaryExpanded = false
        // The arrow turns to 180° when collapsed, and expandSummary turns it back to 0°.
        findViewById<ImageView>(R.id.cart_expand_imageView).animate().rotation(180F).setDuration(500).start()
        findViewById<TextView>(R.id.cart_totalCartPrice_textView).animate().alpha(0F).setDuration(500)
            .withEndAction { findViewById<TextView>(R.id.cart_totalCartPrice_textView).visibility = View.GONE }.start()
        findViewById<LinearLayout>(R.id.cart_discount_layout).animate().alpha(0F).setDuration(500)
            .setStartDelay(100).withEndAction { findViewById<LinearLayout>(R.id.cart_discount_layout).visibility = View.GONE }.start()
        if (invoiceModel.coupons.size > 0) {
            findViewById<RecyclerView>(R.id.cart_coupons_recyclerView).animate().alpha(0F).setDuration(500)
                .setStartDelay(200).withEndAction { findViewById<RecyclerView>(R.id.cart_coupons_recyclerView).visibility = View.GONE }.start()
        }
        // Without coupons, the transport line takes the coupons' 200 ms slot, which keeps the 100
        // ms spacing.
        findViewById<TextView>(R.id.cart_transportCost_textView).animate().alpha(0F).setDuration(500)
            .setStartDelay(if (invoiceModel.coupons.size > 0) 300L else 200L)
            .withEndAction { findViewById<TextView>(R.id.cart_transportCost_textView).visibility = View.GONE }.start()
        // The footer height runs from the expanded height to the collapsed one over 500 ms, after
        // a 200 ms delay, and the update listener gets each intermediate value. While both bounds
        // still hold their default 0, the animation runs from 0 to 0.
        val animator = ValueAnimator.ofInt(expandedBounds.height, collapsedBounds.height)
        animator.addUpdateListener(CartFooterHeightUpdater(this))
        animator.duration = 500
        animator.startDelay = 200
        animator.start()
    }

    // Asks the presenter to verify the payment for the current invoice id. The companion's
    // reloadInvoiceDetails calls it.
    fun verifyPayment() {
        cartPresenter.verifyPayment(invoiceModel.id, true)
    }

    // Locks navigation and starts both button spinners, then hands the cart rows to
    // productPresenter.checkProducts. Navigation stays locked until a result handler sets
    // navigationEnabled again.
    fun checkProducts() {
        navigationEnabled = false
        showProgress()
        productPresenter.checkProducts(invoiceModel.products, true)
    }

    // Reverses collapseSummary. The height grows back at once with no start delay. The lines fade
    // in from the bottom up: transport at 100 ms, then coupons, discount and total, each 100 ms
    // later. Without coupons, every later line moves up one 100 ms slot.
    fun expandSummary() {
        summaryExpanded = true
        findViewById<ImageView>(R.id.cart_expand_imageView).animate().rotation(0F).setDuration(500).start()
        val animator = ValueAnimator.ofInt(collapsedBounds.height, expandedBounds.height)
        animator.addUpdateListener(CartFooterExpandUpdater(this))
        animator.duration = 500
        animator.start()
        // Each line is made visible at alpha 0 before it fades in, since collapseSummary left it
        // GONE at alpha 0.
        findViewById<TextView>(R.id.cart_transportCost_textView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.cart_transportCost_textView).alpha = 0F
        findViewById<TextView>(R.id.cart_transportCost_textView).animate().alpha(1F).setDuration(500)
            .setStartDelay(100).start()
        if (invoiceModel.coupons.size > 0) {
            findViewById<RecyclerView>(R.id.cart_coupons_recyclerView).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.cart_coupons_recyclerView).alpha = 0F
            findViewById<RecyclerView>(R.id.cart_coupons_recyclerView).animate().alpha(1F).setDuration(500)
                .setStartDelay(200).start()
        }
        findViewById<LinearLayout>(R.id.cart_discount_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.cart_discount_layout).alpha = 0F
        findViewById<LinearLayout>(R.id.cart_discount_layout).animate().alpha(1F).setDuration(500)
            .setStartDelay(if (invoiceModel.coupons.size > 0) 300L else 200L).start()
        findViewById<TextView>(R.id.cart_totalCartPrice_textView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.cart_totalCartPrice_textView).alpha = 0F
        findViewById<TextView>(R.id.cart_totalCartPrice_textView).animate().alpha(1F).setDuration(500)
            .setStartDelay(if (invoiceModel.coupons.size > 0) 400L else 300L).start()
    }

    fun saveCustomerInfo() {
        // Stores the form in the default shared preferences. State and city are kept as ids rather
        // than spinner positions, and showCustomerInfoStep maps them back to positions. If the
        // state list or the state's city list is empty, that key is not written. apply writes in
        // the background.
        val editor = PreferenceManager.getDefaultSharedPreferences(currentContext()).edit()
        editor.putString(currentContext().getString(R.string.shared_customer_name), findViewById<MaterialEditText>(R.id.cart_customerName_editText).text.toString())
        editor.putString(currentContext().getString(R.string.shared_mobile), findViewById<MaterialEditText>(R.id.cart_customerMobile_editText).text.toString())
        editor.putString(currentContext().getString(R.string.shared_email), findViewById<MaterialEditText>(R.id.cart_customerEmail_editText).text.toString())
        val states = IranCities().getStates(currentContext())
        if (states.size > 0) {
            editor.putInt(currentContext().getString(R.string.shared_state), states[findViewById<Spinner>(R.id.cart_customerState_spinner).selectedItemPosition].id)
            if (states[findViewById<Spinner>(R.id.cart_customerState_spinner).selectedItemPosition].cities.size > 0) {
                val cities = states[findViewById<Spinner>(R.id.cart_customerState_spinner).selectedItemPosition].cities
                editor.putInt(currentContext().getString(R.string.shared_city), cities[findViewById<Spinner>(R.id.cart_customerCity_spinner).selectedItemPosition].id)
            }
        }
        editor.putString(currentContext().getString(R.string.shared_address), findViewById<MaterialEditText>(R.id.cart_customerAddress_editText).text.toString())
        editor.putString(currentContext().getString(R.string.shared_post_code), findViewById<MaterialEditText>(R.id.cart_customerPostCode_editText).text.toString())
        editor.apply()
    }

    fun updateCouponButton() {
        // Only one coupon may be applied, so the coupon button is enabled exactly while none is
        // applied; applyCoupon makes the same check.
        findViewById<CustomProgressButton>(R.id.cart_coupon_customProgressButton).isEnabled = invoiceModel.coupons.size == 0
    }

    fun showCustomerInfoStep() {
        // Lays out step 2: the cart list, invoice, blur and payment dialog are hidden, and the
        // form and footer are shown. The price lines follow summaryExpanded, and the form is then
        // refilled from saved preferences. setStep(3) calls this too and adds the blur on top.
        findViewById<RecyclerView>(R.id.cart_recyclerView).visibility =
            View.GONE
        findViewById<View>(R.id.cart_transferData_include).visibility =
            View.VISIBLE
        findViewById<CustomInvoiceView>(R.id.cart_invoice_customInvoiceView).visibility =
            View.GONE
        findViewById<RealtimeBlurView>(R.id.cart_realtimeBlurView).visibility =
            View.GONE
        // The gray background and dialog parts are set INVISIBLE rather than GONE, so they keep
        // their space in the layout while hidden.
        findViewById<View>(R.id.cart_grayBackground_view).visibility =
            View.INVISIBLE
        findViewById<FrameLayout>(R.id.cart_paymentDialog_layout).visibility =
            View.INVISIBLE
        findViewById<TextView>(R.id.cart_paymentDialog_payableAmount_textView).visibility =
            View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.cart_paymentDialog_content_layout).visibility =
            View.INVISIBLE
        findViewById<CustomProgressButton>(R.id.cart_paymentDialog_payment_customProgressButton).visibility =
            View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.cart_footer_layout).visibility =
            View.VISIBLE
        findViewById<TextView>(R.id.cart_totalCartPrice_textView).visibility =
            if (summaryExpanded) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.cart_discount_layout).visibility =
            if (summaryExpanded) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.cart_coupons_recyclerView).visibility =
            if (summaryExpanded) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.cart_transportCost_textView).visibility =
            if (summaryExpanded) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.cart_payableAmount_textView).visibility =
            View.VISIBLE
        findViewById<CustomProgressButton>(R.id.cart_continue_customProgressButton).visibility =
            View.VISIBLE
        val pref = PreferenceManager.getDefaultSharedPreferences(currentContext())
        findViewById<MaterialEditText>(R.id.cart_customerName_editText).setText(pref.getString(currentContext().getString(R.string.shared_customer_name), ""))
        findViewById<MaterialEditText>(R.id.cart_customerMobile_editText).setText(pref.getString(currentContext().getString(R.string.shared_mobile), ""))
        findViewById<MaterialEditText>(R.id.cart_customerEmail_editText).setText(pref.getString(currentContext().getString(R.string.shared_email), ""))

        // The saved state id is mapped back to a list index. If no state has that id, index 0 is
        // kept.
        val prefValue: Int = pref.getInt(currentContext().getString(R.string.shared_state), 0)
        val states = IranCities().getStates(currentContext()); var selectedState = 0; states.forEachIndexed { i, state -> if (state.id == prefValue) selectedState = i }
        // The index is also checked against the spinner adapter's count, in case the spinner holds
        // fewer entries than getStates returned.
        findViewById<Spinner>(R.id.cart_customerState_spinner).setSelection(if (selectedState < findViewById<Spinner>(R.id.cart_customerState_spinner).adapter.count) selectedState else 0)

        // The saved city id is looked up in the selected state's cities. For example, id 42 found
        // at index 3 gives selectedCity 3; with no match it stays 0.
        val prefCityId: Int = pref.getInt(currentContext().getString(R.string.shared_city), 0)
        var selectedCity = 0
        if (states.size > 0)
            states[selectedState].cities.forEachIndexed { index, city -> if (city.id == prefCityId) selectedCity = index }
        // The city list is filled after the state is selected, so the saved city is selected later
        findViewById<Spinner>(R.id.cart_customerCity_spinner).postDelayed({ findViewById<Spinner>(R.id.cart_customerCity_spinner).setSelection(selectedCity) }, 1000)

        findViewById<MaterialEditText>(R.id.cart_customerAddress_editText).setText(pref.getString(currentContext().getString(R.string.shared_address), ""))
        findViewById<MaterialEditText>(R.id.cart_customerPostCode_editText).setText(pref.getString(currentContext().getString(R.string.shared_post_code), ""))
    }

    fun submitPayment() {
        // Sends the prepared payment JSON with the current invoice id. Nothing happens while
        // paymentJson is null.
        val json = paymentJson
        if (json != null) {
            showProgress()
            showProgress()
            cartPresenter.payInvoice(invoiceModel.id, json, true)
        }
    }

    // Clears the stored invoice id back to 0, unlocks navigation and stops both button spinners.
    // onRetry does the same.
    override fun onQueryChanged(message: String?) {
        invoiceModel.id = 0
        navigationEnabled = true
        resetPaymentButtons()
    }

    // Delivery times of today (0), tomorrow (1) or the day after tomorrow (2) that are still open
    fun getDeliveryTimesFor(day: Int): ArrayList<DeliveryTimeModel> {

        val deliveryTimes: ArrayList<DeliveryTimeModel> = ArrayList()

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = calendar.timeInMillis + timeOffset
        // The daysOfWeek index is DAY_OF_WEEK − 1 for today, DAY_OF_WEEK for tomorrow and
        // DAY_OF_WEEK + 1 for the day after, since Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7
        // (Saturday). On a Saturday this gives 6, 7 and 8, which the wrap below turns into 6, 0
        // and 1. Any other day value uses index 0.
        var dayOfWeek = when (day) {
            0 -> calendar.get(Calendar.DAY_OF_WEEK) - 1
            1 -> {
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                calendar.timeInMillis = calendar.timeInMillis + (24 * 60 * 60 * 1000)
                dayOfWeek
            }
            2 -> {
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) + 1
                calendar.timeInMillis = calendar.timeInMillis + (48 * 60 * 60 * 1000)
                dayOfWeek
            }
            else -> 0
        }
        if (dayOfWeek > 6) dayOfWeek -= 7

        // Slots keep their order from deliveryTimes. A slot is a candidate when its daysOfWeek
        // flag at that index is true.
        for (deliveryTime in this.deliveryTimes) if (deliveryTime.daysOfWeek[dayOfWeek]) {

            var isPassed = false
            if (day == 0) {
                // A delivery time of today closes one hour before it starts
                val start = deliveryTime.startCalendar(calendar)
                // For example, a slot starting at 14:00 today is dropped from 13:00 on, because
                // the clock is compared with the start minus 3,600,000 ms. Tomorrow's and later
                // slots are never dropped here.
                isPassed = calendar.timeInMillis >= start.timeInMillis - (1F * 60F * 60F * 1000).toInt()
            }
            if (!isPassed) deliveryTimes.add(deliveryTime)

        }

        return deliveryTimes
    }

    override fun onBackPressed() {
        // Back closes the drawer first. On steps 2 and 3 it moves one step back instead of
        // leaving, and on steps 1 and 4 it finishes the activity with a slide to the right.
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START)
        else if (step in 2..3) {
            // While navigation is locked, back presses on these steps are ignored. Back locks it
            // as well, so a quick second press is dropped until navigationEnabled is set again.
            if (navigationEnabled) {
                navigationEnabled = false
                step--
                setStep(step)
                Handler().postDelayed(BackNavigationRunnable(this), 500)
            }
        } else {
            val activity = currentActivity()
            activity.finish()
            activity.overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_exit_to_right)
        }
    }

    // Checks the delivery time, post code, address, email, mobile and name, in that order, and
    // marks each bad field. Every failure calls requestFocus, so focus ends on the last failing
    // field in that order; a wrong name therefore always takes focus. It returns true only when
    // all checks pass.
    fun validateForm(): Boolean {

        var valid = true

        // An empty time spinner reports position -1 (Spinner.INVALID_POSITION). Both -1 and a
        // position past the end of availableDeliveryTimes count as no time chosen.
        if (findViewById<Spinner>(R.id.cart_deliveryTime_spinner).selectedItemPosition < 0
            || findViewById<Spinner>(R.id.cart_deliveryTime_spinner).selectedItemPosition >= availableDeliveryTimes.size) {

            // If the spinner has no selected view to mark, the message is shown through Toasty.error
            // instead.
            val errorText = findViewById<Spinner>(R.id.cart_deliveryTime_spinner).selectedView as TextView?
            if (errorText != null) {
                errorText.error = getString(R.string.specify_the_delivery_time)
            } else {
                Toasty.error(currentContext(), R.string.specify_the_delivery_time).show()
            }
            valid = false
        }

        val postCode = findViewById<MaterialEditText>(R.id.cart_customerPostCode_editText).text!!
        // An empty post code is accepted. 1 to 9 characters is an error, and 10 or more passes:
        // "12345" fails and "1234567890" passes. Only the length is checked.
        if (postCode.length in 1..9) {
            findViewById<MaterialEditText>(R.id.cart_customerPostCode_editText).error = getString(R.string.postCodeIsIncorrect)
            findViewById<MaterialEditText>(R.id.cart_customerPostCode_editText).requestFocus()
            valid = false
        }
        // Whitespace is removed before measuring, so "a b c d" counts as 4 characters and is too
        // short; 8 or more are required.
        val address = findViewById<MaterialEditText>(R.id.cart_customerAddress_editText).text.toString().replace("\\s+".toRegex(), "")
        if (address.isEmpty()) {
            findViewById<MaterialEditText>(R.id.cart_customerAddress_editText).error = getString(R.string.enter_address)
            findViewById<MaterialEditText>(R.id.cart_customerAddress_editText).requestFocus()
            valid = false
        } else if (address.length < 8) {
            findViewById<MaterialEditText>(R.id.cart_customerAddress_editText).error = getString(R.string.address_is_short)
            findViewById<MaterialEditText>(R.id.cart_customerAddress_editText).requestFocus()
            valid = false
        }
        if (findViewById<MaterialEditText>(R.id.cart_customerEmail_editText).text != null
            && findViewById<MaterialEditText>(R.id.cart_customerEmail_editText).text!!.length > 0) {

            val email = findViewById<MaterialEditText>(R.id.cart_customerEmail_editText).text.toString()
            val emailRegExp = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$",
                Pattern.CASE_INSENSITIVE)
            if (!emailRegExp.matcher(email).matches()) {
                findViewById<MaterialEditText>(R.id.cart_customerEmail_editText).error = getString(R.string.emailIsNotValid)
                findViewById<MaterialEditText>(R.id.cart_customerEmail_editText).requestFocus()
                valid = false
            }
        }
        val mobile = findViewById<MaterialEditText>(R.id.cart_customerMobile_editText).text!!
        var mobileIsValid = false
        // A mobile number needs at least 11 characters and one of the two accepted prefixes.
        // Length alone, as in "12345678901", fails.
        if (mobile.length >= 11) {
            val mobileString =
                findViewById<MaterialEditText>(R.id.cart_customerMobile_editText).text.toString()
            // Latin or Persian digits
            if (mobileString.startsWith("09") || mobileString.startsWith("\u06f0\u06f9")) {
                mobileIsValid = true
            }
        }
        if (!mobileIsValid) {
            findViewById<MaterialEditText>(R.id.cart_customerMobile_editText).error =
                getString(R.string.mobileIsNotValid)
            findViewById<MaterialEditText>(R.id.cart_customerMobile_editText).requestFocus()
            valid = false
        }
        // The name is measured without whitespace and needs 3 or more characters. Only a valid
        // name returns early with the accumulated result; otherwise the code below focuses the
        // name field and returns false.
        val name = findViewById<MaterialEditText>(R.id.cart_customerName_editText).text.toString()
            .replace("\\s+".toRegex(), "")
        if (name.isEmpty()) {
            findViewById<MaterialEditText>(R.id.cart_customerName_editText).error = getString(R.string.enterYourName)
        } else {
            if (name.length < 3) {
                findViewById<MaterialEditText>(R.id.cart_customerName_editText).error = getString(R.string.nameIsShort)
            } else {
                return valid
            }
        }
        findViewById<MaterialEditText>(R.id.cart_customerName_editText).requestFocus()
        valid = false
        return valid
    }

    @SuppressLint("SetTextI18n")
    fun updateSummaryTexts() {
        // Each line is written as label, formatted amount and price unit, from a fresh
        // calculateInvoice. The payable text is one string set on both the footer and the payment
        // dialog, so the two show the same figure.
        val invoice = calculateInvoice()
        findViewById<TextView>(R.id.cart_totalCartPrice_textView).text = "${currentContext().getString(R.string.totalCartPrice_2)} ${PriceFormatter().format(invoice.totalPrice)} ${currentContext().getString(R.string.priceUnit)}"
        findViewById<TextView>(R.id.cart_discount_textView).text = "${currentContext().getString(R.string.discount_2)} ${PriceFormatter().format(invoice.discount)} ${currentContext().getString(R.string.priceUnit)}"
        findViewById<TextView>(R.id.cart_transportCost_textView).text = "${currentContext().getString(R.string.transportCost_2)} ${PriceFormatter().format(invoice.transportCost)} ${currentContext().getString(R.string.priceUnit)}"
        "${currentContext().getString(R.string.payableAmount_2)} ${PriceFormatter().format(invoice.payableAmount)} ${currentContext().getString(R.string.priceUnit)}".let {
            findViewById<TextView>(R.id.cart_paymentDialog_payableAmount_textView).text = it
            findViewById<TextView>(R.id.cart_payableAmount_textView).text = it
        }
    }

    // Derives the order totals from invoiceModel without changing it and returns them in a new
    // InvoiceModel. submitInvoice copies them over, and updateSummaryTexts and the payment code
    // read them.
    fun calculateInvoice(): InvoiceModel {
        // Calculate Invoice Cart Price
        var price = 0L
        // The cart price is the sum, over all rows, of the selected color's price times its count;
        // a row with no selected color adds 0. For example, 2 × 150,000 plus 1 × 200,000 gives
        // 500,000.
        for (product in invoiceModel.products) price += (product.getSelectedColor()?.getPrice() ?: 0L) * (product.getSelectedColor()?.count ?: 0)
        // Calculate Invoice Discount
        var discount = 0L
        for (coupon in invoiceModel.coupons) {
            // Price of the products the coupon applies to
            var couponPrice = 0L
            // A coupon counts only when the cart price is strictly above its minPrice; otherwise
            // couponPrice stays 0. Scope 0 covers the whole cart. Scope 1 covers only the first
            // row whose product id equals scopeId, which is one color of that product. Scope 2
            // adds up every row whose category id equals scopeId.
            if (price > coupon.minPrice) {
                when (coupon.scope) {
                    0 -> couponPrice = price
                    1 -> {
                        for (product in invoiceModel.products) if (product.id == coupon.scopeId) {
                            couponPrice = (product.getSelectedColor()?.getPrice() ?: 0L) * (product.getSelectedColor()?.count ?: 0) + 0L
                            break
                        }
                    }
                    2 -> {
                        for (product in invoiceModel.products) if (product.category.id == coupon.scopeId)
                            couponPrice = (product.getSelectedColor()?.getPrice() ?: 0L) * (product.getSelectedColor()?.count ?: 0) + couponPrice
                    }
                }
            }
            // Type 0 is a percentage of couponPrice, type 1 is a fixed amount no larger than
            // couponPrice, and other types give 0. The result is then capped at maxDiscount: 15%
            // of 200,000 is 30,000, which is cut to 20,000 when maxDiscount is 20,000.
            val couponDiscount = when (coupon.type) {
                0 -> (couponPrice * coupon.percent / 100F).toLong()
                1 -> if (couponPrice <= coupon.amount) couponPrice else coupon.amount
                else -> 0L
            }
            discount += if (couponDiscount <= coupon.maxDiscount) couponDiscount else coupon.maxDiscount
        }
        // Calculate Invoice Transport Cost
        var discountedCampaign = TransportModel()
        // Each campaign is tried against the cart price after the discount, where maxPrice 0 means
        // no upper limit. A campaign with a city list applies only when the city chosen in the
        // spinners is in that list.
        for (discount_i in discounts) {
            val price2 = price - discount
            if (price2 >= discount_i.minPrice && (discount_i.maxPrice == 0L || price2 <= discount_i.maxPrice)) {
                // check cities
                var cityIsValid = true
                if (discount_i.cities.size != 0) {
                    // The spinners are read directly, so the chosen campaign depends on the
                    // current form selection even at step 1.
                    val statePosition = findViewById<Spinner>(R.id.cart_customerState_spinner).selectedItemPosition
                    val cityPosition = findViewById<Spinner>(R.id.cart_customerCity_spinner).selectedItemPosition
                    val state = IranCities().getStates(currentContext())[statePosition]
                    val city = state.cities[cityPosition]
                    cityIsValid = discount_i.cities.contains(city.id)
                }
                // check best: higher priority first, then the lower cost
                if (cityIsValid && (discountedCampaign.id <= 0
                            || (discountedCampaign.priority < discount_i.priority
                            || (discountedCampaign.priority == discount_i.priority
                            && discount_i.cost < discountedCampaign.cost)))) discountedCampaign = discount_i
            }
        }

        // Output
        val x = price - discount + discountedCampaign.cost
        // With no matching campaign, the default TransportModel is used and its cost is added. The
        // payable amount is price − discount + transport cost, floored at 0: 500,000 − 50,000 +
        // 30,000 gives 480,000.
        val invoice = InvoiceModel()
        invoice.totalPrice = price
        invoice.discount = discount
        invoice.transportCost = discountedCampaign.cost
        invoice.payableAmount = if (x >= 0) x else 0
        return invoice
    }

    fun applyCoupon() {
        // A blank field gets an error, and a second coupon is refused with an info toast.
        // Otherwise the button spins and the code is sent. onItemSelected adds a returned coupon
        // and onMessage shows an error; both stop the spinner.
        if (findViewById<EditText>(R.id.cart_coupon_editText).text.toString().replace("\\s+".toRegex(), "").isEmpty()) {
            findViewById<EditText>(R.id.cart_coupon_editText).error = getString(R.string.enterCoupon)
            findViewById<EditText>(R.id.cart_coupon_editText).requestFocus()
            return
        }
        if (invoiceModel.coupons.size > 0) {
            Toasty.info(currentContext(), "\u062d\u062f\u0627\u06a9\u062b\u0631 \u06cc\u06a9 \u06a9\u0648\u067e\u0646 \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u062f.").show()
            return
        }
        findViewById<CustomProgressButton>(R.id.cart_coupon_customProgressButton).showProgress()
        // The code is sent as typed, spaces included; only the blank check strips them.
        cartPresenter.checkCoupon(findViewById<EditText>(R.id.cart_coupon_editText).text.toString(), true)
    }

    // Sets the view to a linear blend of two bounds for animationValue from 0 to 1. Width from 100
    // to 300 at 0.25 gives 150, and height, x and y blend the same way. layoutParams is reassigned
    // and requestLayout is called so the new size takes effect.
    fun animateViewBounds(view: View, from: ViewBounds, to: ViewBounds, animationValue: Float) {
        val layoutParams = view.layoutParams
        layoutParams.width = (from.width + (to.width - from.width) * animationValue).toInt()
        layoutParams.height = (from.height + (to.height - from.height) * animationValue).toInt()
        view.layoutParams = layoutParams
        view.x = from.x + (to.x - from.x) * animationValue
        view.y = from.y + (to.y - from.y) * animationValue
        view.requestLayout()
    }

    override fun onRetry() {
        invoiceModel.id = 0
        navigationEnabled = true
        resetPaymentButtons()
    }

    override fun onItemsUpdated(invoices: ArrayList<InvoiceModel>) {}

    // Handles an accepted coupon: it is added, the field is cleared, and the coupon list and price
    // lines are refreshed. updateCouponButton runs now and once more after the messages already
    // queued on the main thread.
    override fun onItemSelected(couponModel: CouponModel) {
        findViewById<CustomProgressButton>(R.id.cart_coupon_customProgressButton).hideProgress()
        invoiceModel.coupons.add(couponModel)
        findViewById<EditText>(R.id.cart_coupon_editText).setText(null)
        couponAdapter.notifyDataSetChanged()
        updateSummaryTexts()
        Handler().post { updateCouponButton() }
        updateCouponButton()
    }

    // Makes the views and the step bar match the given step. Step 5 is treated as 4 and any other
    // value as 1. step first stores the value passed, so setStep(5) ends with step 4 after the
    // nested call.
    fun setStep(step: Int) {
        this.step = step
        when (step) {
            1 -> {
                findViewById<StateProgressBar>(R.id.cart_stepView)?.setCurrentStateNumber(StateProgressBar.StateNumber.ONE)
                showCartStep()
            }
            2 -> {
                findViewById<StateProgressBar>(R.id.cart_stepView)?.setCurrentStateNumber(StateProgressBar.StateNumber.TWO)
                showCustomerInfoStep()
            }
            3 -> {
                findViewById<StateProgressBar>(R.id.cart_stepView)?.setCurrentStateNumber(StateProgressBar.StateNumber.THREE)
                // Step 3 is step 2's form with the blur view on top. The blur starts at 0, and the
                // posted runnable receives the 8 dp target in pixels, truncated, so density 2.75
                // gives 22 px.
                showCustomerInfoStep()
                findViewById<RecyclerView>(R.id.cart_recyclerView).visibility = View.GONE
                findViewById<View>(R.id.cart_transferData_include).visibility = View.VISIBLE
                findViewById<RealtimeBlurView>(R.id.cart_realtimeBlurView).visibility = View.VISIBLE
                findViewById<RealtimeBlurView>(R.id.cart_realtimeBlurView).setBlurRadius(0F)
                val px = (8 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
                Handler().post(BlurRadiusAnimator(this, px))
            }
            4 -> {
                findViewById<StateProgressBar>(R.id.cart_stepView)?.setAllStatesCompleted(true)
                findViewById<RecyclerView>(R.id.cart_recyclerView).visibility = View.GONE
                findViewById<View>(R.id.cart_transferData_include).visibility = View.GONE
                findViewById<CustomInvoiceView>(R.id.cart_invoice_customInvoiceView).visibility = View.VISIBLE
                findViewById<RealtimeBlurView>(R.id.cart_realtimeBlurView).visibility = View.GONE
                findViewById<View>(R.id.cart_grayBackground_view).visibility = View.GONE
                findViewById<FrameLayout>(R.id.cart_paymentDialog_layout).visibility = View.GONE
                findViewById<TextView>(R.id.cart_paymentDialog_payableAmount_textView).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cart_paymentDialog_content_layout).visibility = View.GONE
                findViewById<CustomProgressButton>(R.id.cart_paymentDialog_payment_customProgressButton).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cart_footer_layout).visibility = View.GONE
                findViewById<TextView>(R.id.cart_totalCartPrice_textView).visibility = View.GONE
                findViewById<LinearLayout>(R.id.cart_discount_layout).visibility = View.GONE
                findViewById<RecyclerView>(R.id.cart_coupons_recyclerView).visibility = View.GONE
                findViewById<TextView>(R.id.cart_transportCost_textView).visibility = View.GONE
                findViewById<TextView>(R.id.cart_payableAmount_textView).visibility = View.GONE
                findViewById<CustomProgressButton>(R.id.cart_continue_customProgressButton).visibility = View.GONE
                // The invoice date is set to the current time adjusted by timeOffset, before the
                // invoice view receives the model.
                invoiceModel.date = Calendar.getInstance()
                invoiceModel.date!!.timeInMillis = invoiceModel.date!!.timeInMillis + timeOffset
                findViewById<CustomInvoiceView>(R.id.cart_invoice_customInvoiceView).setInvoiceModel(invoiceModel)
                // The order is placed, so the cart is emptied
                val cartManager = CartRepository(currentContext())
                cartManager.realm.executeTransaction { it.delete(TimeOfDay::class.java) }
                cartManager.publishCount()
                cartManager.realm.close()
            }
            5 -> setStep(4)
            else -> setStep(1)
        }
    }

    override fun onItemLoaded(invoice: InvoiceModel) {}

    // Stores the registered invoice id and starts payment only when a payment method is chosen.
    // Pay-at-door builds the JSON and pays at once, while the gateway option sends a payment
    // request.
    override fun onPositionSelected(invoiceId: Int) {
        invoiceModel.id = invoiceId
        showProgress()
        if (isPaymentMethodChosen()) {
            if (findViewById<ExpandableOptionRadio>(R.id.cart_paymentDialog_payingHomeDoor_expandableOptionRadio).isChecked()) {
                // The JSON is built for each new invoice, so it carries the current price and date;
                // the retry view of a failed payment resends the one that failed. It holds one
                // object with type, price as a string, and date in formatPaymentDate's format.
                paymentJson = "[{\"type\"" + ":\"" + "paying_home_door" + "\",\"price\"" + ":\"" + calculateInvoice().payableAmount + "\",\"date\"" + ":\"" + formatPaymentDate() + "\"}]"
                submitPayment()
            } else { // ZarinPal
                if (findViewById<ExpandableOptionRadio>(R.id.cart_paymentDialog_zarinPal_expandableOptionRadio).isChecked()) {
                    showProgress()
                    // One PaymentGateway is kept in PaymentGateway.instance and reused.
                    // onNewIntent hands the gateway's return link to that same instance.
                    if (PaymentGateway.instance == null) PaymentGateway.instance = PaymentGateway(this)
                    val zarinPal = PaymentGateway.instance
                    val paymentRequest = app.payment.gateway.Payment()
                    paymentRequest.merchantId = AppSettings.merchantId
                    // The amount is computed again here rather than read from invoiceModel, so it
                    // follows the current coupons and campaign.
                    paymentRequest.amount = calculateInvoice().payableAmount
                    paymentRequest.description = getString(R.string.zarinPalDescription)
                    paymentRequest.callbackURL = getString(R.string.zarinPalCallBackScheme)
                    val callback = ZarinPalCallback(this)
                    zarinPal.payment = paymentRequest
                    try {
                        val request = PaymentRequest(zarinPal.context, paymentRequest.getPaymentRequestUrl())
                        // The request is sent once, with no retries. Any exception while building
                        // or sending it is reported to the callback as result -1 with no data.
                        request.retries = 0
                        request.method = 1
                        request.body = paymentRequest.getPaymentRequestJson()
                        request.send(BrowserResponseListener(zarinPal, paymentRequest, callback))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onResult(-1, null, null, null)
                    }
                }
            }
        }
    }

    // Load cart items
    fun loadCartItems() {
        // Shows the loader and reads the product ids of the stored cart entries. An empty cart
        // shows the empty state; otherwise productPresenter fetches those products.
        findViewById<ConstraintLayout>(R.id.cart_content_layout).visibility = View.GONE
        findViewById<AVLoadingIndicatorView>(R.id.cart_progressBar).visibility = View.VISIBLE
        findViewById<MyRetryView>(R.id.cart_myRetryView).visibility = View.GONE
        findViewById<TextView>(R.id.cart_nothingFound_textView).visibility = View.GONE
        // Realm is set up here with a default configuration that deletes the database when a
        // migration would be needed. A schema change therefore clears the stored cart entries
        // instead of failing.
        Realm.init(currentContext())
        val config = RealmConfiguration.Builder()
        config.deleteRealmIfMigrationNeeded()
        Realm.setDefaultConfiguration(config.build())
        val realm = Realm.getDefaultInstance()
        val keyList = ArrayList<Int>(); for (cartItem in realm.where(TimeOfDay::class.java).findAll()) keyList.add(cartItem.productId)
        realm.close()
        // Cart entries hold a productId and a colorId, so several colors of one product repeat its
        // id. The HashSet keeps each id once, turning [5, 5, 9] into {5, 9}, in no set order.
        val keyListFiltered = HashSet<Int>(keyList) // Remove duplicates.
        keyList.clear()
        keyList.addAll(keyListFiltered)
        if (keyList.size == 0) {
            showEmptyState()
            return
        }
        productPresenter.getProducts(null, null, 0, keyList)
    }

    override fun onReviewsLoaded(comments: ArrayList<CommentModel>) {}

    override fun onProductLoaded(productModel: ProductModel) {}

    // Builds the cart from the fetched products. It records the server clock offset, makes one row
    // per stored color, drops stored entries that have no matching row, then sets up the views and
    // shows the content.
    override fun onDatesLoaded(productsList: ArrayList<ProductModel>, todayCalendar: Calendar) {
        // Offset between the server time and the phone time
        val phoneCalendar = Calendar.getInstance()
        timeOffset = todayCalendar.timeInMillis - phoneCalendar.timeInMillis
        // Differences under one minute are ignored: a server 90,000 ms ahead gives 90,000, while
        // 30,000 ms gives 0.
        if (Math.abs(timeOffset) < 60000) timeOffset = 0

        // The list is cleared in place rather than replaced, so the list object passed to
        // cartAdapter is kept.
        invoiceModel.products.removeAll(invoiceModel.products)
        val cartManager = CartRepository(currentContext())
        val cartList = cartManager.getAllItems()
        // One cart row for every color of a product that is in the cart
        for (product in productsList) for (color in product.colors) if (color.count > 0) {
            val index = invoiceModel.products.size
            invoiceModel.products.add(product.rowCopy())
            invoiceModel.products[index].selectColor(color.id)
        }
        // Remove cart entries whose product or color no longer exists
        for (cartItem in cartList) {
            var founded = false; for (product in invoiceModel.products) if (cartItem.productId == product.id && cartItem.colorId == product.getSelectedColor()!!.id) { founded = true; break }
            if (!founded) cartManager.updateItem(cartItem.productId, cartItem.colorId, 0)
        }
        cartManager.realm.close()
        // Notify
        initViews(true)
        cartAdapter.notifyDataSetChanged()
        findViewById<ConstraintLayout>(R.id.cart_content_layout).visibility = View.VISIBLE
        findViewById<AVLoadingIndicatorView>(R.id.cart_progressBar).visibility = View.GONE
        findViewById<MyRetryView>(R.id.cart_myRetryView).visibility = View.GONE
        findViewById<TextView>(R.id.cart_nothingFound_textView).visibility = View.GONE
    }

    // If products come back unavailable, the cart step is shown again and each affected row gets
    // the new stock and maxCount. Otherwise step 1 moves to 2 and step 2 to 3. Rows are matched by
    // product id and selected color id, and index counts rows so notifyItemChanged refreshes the
    // right one.
    override fun onProductsSearched(unavailableProducts: ArrayList<ProductModel>, deliveryTimes: ArrayList<DeliveryTimeModel>?, discounts: ArrayList<TransportModel>?) {
        if (unavailableProducts.size > 0) {
            var index: Int
            setStep(1)
            for (unavailableProduct in unavailableProducts) {
                index = 0
                for (product in invoiceModel.products) {
                    if (unavailableProduct.id == product.id) {
                        if (unavailableProduct.getSelectedColor()!!.id == product.getSelectedColor()!!.id) {
                            product.getSelectedColor()!!.stock = unavailableProduct.getSelectedColor()!!.stock
                            product.getSelectedColor()!!.maxCount = unavailableProduct.getSelectedColor()!!.maxCount
                            cartAdapter.notifyItemChanged(index)
                            break
                        }
                    }
                    index++
                }
            }
        } else if (step == 1 || step == 2) {
            // Step 3 refills the form from the saved customer info, so what was typed at step 2 is
            // saved first.
            if (step == 2) saveCustomerInfo()
            setStep(step + 1)
        }
        navigationEnabled = true
        // Delivery days are set up only when the step is now 2, that is, on leaving the cart. Day
        // positions 0, 1 and 2 match getDeliveryTimesFor's day argument and the whole days that
        // submitInvoice adds. If no slot is left today, tomorrow is preselected.
        if (deliveryTimes != null && step == 2) {
            this.deliveryTimes = deliveryTimes
            val days: ArrayList<String> = ArrayList()
            days.add(getString(R.string.today))
            days.add(getString(R.string.tomorrow))
            days.add(getString(R.string.day_after_tomorrow))
            populateSpinner(findViewById<Spinner>(R.id.cart_deliveryDay_spinner), days)
            if (getDeliveryTimesFor(0).size == 0)
                findViewById<Spinner>(R.id.cart_deliveryDay_spinner).setSelection(1)
            findViewById<Spinner>(R.id.cart_deliveryDay_spinner).onItemSelectedListener = DeliveryDayListener(this)
        }
        // Campaigns are replaced only when the server sends a list; null keeps the previous ones.
        if (discounts != null) {
            this.discounts = discounts
        }
        resetPaymentButtons()
    }

    // Shows the server's message and unlocks the buttons and navigation. It then removes the
    // coupons reported as unusable and passes changed products on.
    override fun onResultsReceived(coupons: ArrayList<CouponModel>?, products: ArrayList<ProductModel>?, message: String?) {
        if (message != null) {
            Toasty.error(currentContext(), message, Toast.LENGTH_LONG).show()
        }
        resetPaymentButtons()
        navigationEnabled = true
        if (coupons != null && coupons.size > 0) {
            // The dialog is shown with the rejected coupons before they are removed from the
            // invoice.
            InvalidCouponsDialog(currentContext(), coupons).show()
            // Remove the coupons that are no longer valid
            for (coupon in coupons) {
                var index = 0
                // index is not advanced after a removal, so the element that moves into that slot
                // is checked too, and every applied coupon with the same code is removed.
                while (index < invoiceModel.coupons.size) {
                    val coupon_i = invoiceModel.coupons[index]
                    if (coupon.code == coupon_i.code) {
                        invoiceModel.coupons.remove(coupon_i)
                        continue
                    }
                    index++
                }
            }
            updateCouponButton()
            couponAdapter.notifyDataSetChanged()
            updateSummaryTexts()
        }
        if (products != null && products.size > 0) {
            // Changed products go to onProductsChecked with no delivery times and no campaigns.
            onProductsChecked(products, null, null)
        }
    }

    // With useListeners true, it sets up the step bar, both lists, the spinners and all click
    // listeners. Either way, it hides the footer and its lines, posts CartLayoutUpdater 200 ms
    // later and refreshes the price texts.
    fun initViews(useListeners: Boolean) {
        if (useListeners) {
            // Four step labels for the progress bar, one for each step.
            val states = arrayListOf(
                "\u0645\u062d\u0635\u0648\u0644\u0627\u062a",
                "\u062d\u0645\u0644 \u0648 \u0646\u0642\u0644",
                "\u067e\u0631\u062f\u0627\u062e\u062a",
                "\u0635\u062f\u0648\u0631 \u0641\u0627\u06a9\u062a\u0648\u0631"
            )
            findViewById<StateProgressBar>(R.id.cart_stepView).setStateDescriptionData(states)
            findViewById<CustomProgressButton>(R.id.cart_coupon_customProgressButton).setPaddingRelative(
                (16 * Resources.getSystem().displayMetrics.density).toInt(), 0,
                (16 * Resources.getSystem().displayMetrics.density).toInt(), 0
            )
            showCartStep()
            findViewById<RecyclerView>(R.id.cart_recyclerView).layoutManager = LinearLayoutManager(
                currentContext(), LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id.cart_recyclerView).adapter = cartAdapter
            findViewById<RecyclerView>(R.id.cart_coupons_recyclerView).layoutManager = LinearLayoutManager(currentContext(), LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.cart_coupons_recyclerView).adapter = couponAdapter
            couponAdapter.listener = CartEventHandler(this)
            val states2 = IranCities().getStates(currentContext())
            val states3 = ArrayList<String>()
            states2.forEach { states3.add(it.name) }
            populateSpinner(findViewById<Spinner>(R.id.cart_customerState_spinner), states3)
            // The cart count is observed with this activity as LifecycleOwner, so LiveData stops
            // delivering to the observer once the activity is destroyed.
            CartViewModel.getCartCount().observe((currentContext() as LifecycleOwner), CartCountObserver<Int>(this))
            findViewById<Spinner>(R.id.cart_customerState_spinner).onItemSelectedListener = CartCityListener(this)
            // The state spinner reports its selection only once it is laid out (step 2), while the
            // shipping rules read the city spinner from step 1 on: fill it with the first state's cities.
            if (states2.size > 0) CartCityListener(this).onItemSelected(null, null, 0, 0)
            findViewById<Spinner>(R.id.cart_customerCity_spinner).onItemSelectedListener = CustomerCityListener(this)
            findViewById<ImageView>(R.id.cart_expand_imageView).setOnClickListener(CartContinueClickListener(this))
            // Continue runs the step-2 action. The dialog's pay button saves the form first and
            // then runs the step-3 action.
            findViewById<CustomProgressButton>(R.id.cart_continue_customProgressButton).setOnClickListener(CartActionListener(2, this))
            findViewById<CustomProgressButton>(R.id.cart_paymentDialog_payment_customProgressButton).setOnClickListener {
                saveCustomerInfo()
                CartActionListener(3, this).onClick(it)
            }
            findViewById<StateProgressBar>(R.id.cart_stepView).setOnStateItemClickListener(CartRequestListener(this))
            findViewById<CustomProgressButton>(R.id.cart_coupon_customProgressButton).setOnClickListener { applyCoupon() }
            findViewById<EditText>(R.id.cart_coupon_editText).setOnKeyListener(EnterKeyListener(this))
        }
        // A tap on the retry view reloads the cart; onShareRequested later replaces this listener.
        findViewById<MyRetryView>(R.id.cart_myRetryView).setOnClickListener { loadCartItems() }
        // INVISIBLE keeps each view in the layout with its size while hidden, unlike GONE, and
        // CartLayoutUpdater runs after these views are hidden.
        findViewById<ConstraintLayout>(R.id.cart_footer_layout).visibility = View.INVISIBLE
        findViewById<View>(R.id.cart_footerTopSpace_view).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.cart_totalCartPrice_textView).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.cart_discount_layout).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.cart_transportCost_textView).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.cart_payableAmount_textView).visibility = View.INVISIBLE
        findViewById<CustomProgressButton>(R.id.cart_continue_customProgressButton).visibility = View.INVISIBLE
        findViewById<RecyclerView>(R.id.cart_coupons_recyclerView).visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.cart_footer_layout).postDelayed(CartLayoutUpdater(this), 200)
        updateSummaryTexts()
    }

    // Shows the error and switches to the retry view. A tap on it then runs
    // CartCouponClickListener with the failed payment JSON instead of reloading the cart.
    override fun onShareRequested(invoiceId: Int, paymentJsonString: String, message: String?) {
        if (message != null) {
            Toasty.error(currentContext(), message, Toast.LENGTH_LONG).show()
        }
        showErrorState()
        findViewById<MyRetryView>(R.id.cart_myRetryView).setOnClickListener(CartCouponClickListener(this, paymentJsonString))
    }

    fun resetPaymentButtons() {
        // Stops the spinners on both the continue button and the dialog's pay button; showProgress
        // starts both of them.
        findViewById<CustomProgressButton>(R.id.cart_paymentDialog_payment_customProgressButton).hideProgress()
        findViewById<CustomProgressButton>(R.id.cart_continue_customProgressButton).hideProgress()
    }

    fun isPaymentMethodChosen(): Boolean {
        // Returns true when either payment radio is checked. Otherwise it shows an info toast,
        // posts a runnable for 500 ms later and returns false. onPositionSelected has already
        // started the spinners by the time this runs.
        if (!findViewById<ExpandableOptionRadio>(R.id.cart_paymentDialog_payingHomeDoor_expandableOptionRadio).isChecked()) {
            if (!findViewById<ExpandableOptionRadio>(R.id.cart_paymentDialog_zarinPal_expandableOptionRadio).isChecked()) {
                Toasty.info(currentContext(), "\u06cc\u06a9\u06cc \u0627\u0632 \u0631\u0648\u0634\u200c\u0647\u0627\u06cc \u067e\u0631\u062f\u0627\u062e\u062a \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.").show()
                Handler().postDelayed(PaymentMethodErrorRunnable(this), 500)
                return false
            }
        }
        return true
    }

    fun showCartStep() {
        // Step 1 layout: the cart list and footer are visible, and the form, invoice, blur and
        // dialog are hidden. The price lines follow summaryExpanded.
        findViewById<RecyclerView>(R.id.cart_recyclerView).visibility = View.VISIBLE
        findViewById<View>(R.id.cart_transferData_include).visibility = View.GONE
        findViewById<CustomInvoiceView>(R.id.cart_invoice_customInvoiceView).visibility = View.GONE
        findViewById<RealtimeBlurView>(R.id.cart_realtimeBlurView).visibility = View.GONE
        findViewById<View>(R.id.cart_grayBackground_view).visibility = View.INVISIBLE
        findViewById<FrameLayout>(R.id.cart_paymentDialog_layout).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.cart_paymentDialog_payableAmount_textView).visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.cart_paymentDialog_content_layout).visibility = View.INVISIBLE
        findViewById<CustomProgressButton>(R.id.cart_paymentDialog_payment_customProgressButton).visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.cart_footer_layout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.cart_totalCartPrice_textView).visibility =
            if (summaryExpanded) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.cart_discount_layout).visibility =
            if (summaryExpanded) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.cart_coupons_recyclerView).visibility =
            if (summaryExpanded) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.cart_transportCost_textView).visibility =
            if (summaryExpanded) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.cart_payableAmount_textView).visibility = View.VISIBLE
        findViewById<CustomProgressButton>(R.id.cart_continue_customProgressButton).visibility = View.VISIBLE
    }

    fun showProgress() {
        findViewById<CustomProgressButton>(R.id.cart_continue_customProgressButton).showProgress()
        findViewById<CustomProgressButton>(R.id.cart_paymentDialog_payment_customProgressButton).showProgress()
    }

    fun showEmptyState() {
        // Ignored at step 4, since that step empties the cart itself and the invoice must stay on
        // screen.
        if (step == 4) return
        findViewById<ConstraintLayout>(R.id.cart_content_layout).visibility = View.GONE
        findViewById<AVLoadingIndicatorView>(R.id.cart_progressBar).visibility = View.GONE
        findViewById<MyRetryView>(R.id.cart_myRetryView).visibility = View.GONE
        findViewById<TextView>(R.id.cart_nothingFound_textView).visibility = View.VISIBLE
    }

    fun showErrorState() {
        // Hides the content and the loader and shows the retry view.
        findViewById<ConstraintLayout>(R.id.cart_content_layout).visibility = View.GONE
        findViewById<AVLoadingIndicatorView>(R.id.cart_progressBar).visibility = View.GONE
        findViewById<MyRetryView>(R.id.cart_myRetryView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.cart_nothingFound_textView).visibility = View.GONE
    }

    fun populateSpinner(spinner: Spinner?, list: ArrayList<String>) {
        // The list is passed to FontArrayAdapter twice, as given. A null spinner leaves the
        // adapter unused.
        val adapter: ArrayAdapter<String> = FontArrayAdapter(this, list, currentContext(), android.R.layout.simple_spinner_dropdown_item, list)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        if (spinner != null) {
            spinner.adapter = adapter
        }
    }

    override fun onTokenReceived(message: String?) {}

    // Shows the message and the retry view, and leaves navigation and the button spinners as they
    // are.
    override fun onCodeReceived(message: String?) {
        if (message != null) {
            Toasty.error(currentContext(), message, Toast.LENGTH_LONG).show()
        }
        showErrorState()
    }

    override fun onEmailChanged(message: String?) {}

    override fun onRefresh() {
        // Moves to step 4, which shows the invoice and empties the cart.
        setStep(4)
    }

    override fun onStatus(message: String?) {}

    override fun onWarning(message: String?) {}

    // Shows the message, unlocks the buttons and navigation, and leaves the step unchanged.
    override fun onAddressChanged(message: String?) {
        if (message != null) {
            Toasty.error(currentContext(), message, Toast.LENGTH_LONG).show()
        }
        resetPaymentButtons()
        navigationEnabled = true
    }

    // Shows the message and stops only the coupon button's spinner.
    override fun onMessage(message: String?) {
        if (message != null) {
            Toasty.error(currentContext(), message, Toast.LENGTH_LONG).show()
        }
        findViewById<CustomProgressButton>(R.id.cart_coupon_customProgressButton).hideProgress()
    }

    override fun onOrderStatus(message: String?) {}

    override fun onPhoneChanged(message: String?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.cart_include).visibility = View.VISIBLE
        // The presenters must exist before loadCartItems, which calls productPresenter. The cart
        // items LiveData is then observed with PaymentResultObserver for the activity's lifetime.
        productPresenter = ProductPresenter(currentContext(), this)
        cartPresenter = CartPresenter(currentContext(), this)
        loadCartItems()
        CartViewModel.getCartItems().observe((currentContext() as LifecycleOwner), PaymentResultObserver<Any>(this))
    }

    // The gateway's return link (zarinPalCallBackScheme, declared on this activity) verifies the
    // pending payment; the result comes back through CartViewModel to PaymentResultObserver.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        PaymentGateway.instance?.handleRedirect(intent?.data, PaymentResultListener.INSTANCE)
    }

    // Returns server-adjusted time as yyyy-MM-dd HH:mm:ss. Locale.US keeps Latin digits whatever
    // the device locale is.
    fun formatPaymentDate(): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = calendar.timeInMillis + timeOffset
        val date = calendar.time
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        return simpleDateFormat.format(date)
    }

    // The screen's context and activity (BaseActivity's context and activity).
    fun currentContext() = context

    fun currentActivity() = activity

    // The members the Java listeners of this screen call, as statics that take the screen.
    companion object {
        /**
         * Each accessor only reads, writes or forwards to the instance it is given; none holds
         * state of its own.
         */
        @JvmStatic fun getStep(activity: CartActivity) = activity.step
        @JvmStatic fun isNavigationEnabled(activity: CartActivity) = activity.navigationEnabled
        @JvmStatic fun setNavigationEnabled(activity: CartActivity, enabled: Boolean) { activity.navigationEnabled = enabled }
        @JvmStatic fun getCanNavigate(activity: CartActivity) = activity.canNavigate
        @JvmStatic fun setCanNavigate(activity: CartActivity, canNavigate: Boolean) { activity.canNavigate = canNavigate }
        @JvmStatic fun isSummaryExpanded(activity: CartActivity) = activity.summaryExpanded
        @JvmStatic fun getExpandedBounds(activity: CartActivity) = activity.expandedBounds
        @JvmStatic fun getCollapsedBounds(activity: CartActivity) = activity.collapsedBounds
        @JvmStatic fun getCouponsBounds(activity: CartActivity) = activity.couponsBounds
        @JvmStatic fun getContinueButtonBounds(activity: CartActivity) = activity.discountBounds
        @JvmStatic fun getTotalBounds(activity: CartActivity) = activity.totalBounds
        @JvmStatic fun getTransportBounds(activity: CartActivity) = activity.transportBounds
        @JvmStatic fun getPayableBounds(activity: CartActivity) = activity.payableBounds
        @JvmStatic fun getInvoice(activity: CartActivity) = activity.invoiceModel
        @JvmStatic fun getDeliveryTimes(activity: CartActivity) = activity.deliveryTimes
        @JvmStatic fun setAvailableDeliveryTimes(activity: CartActivity, times: ArrayList<DeliveryTimeModel>) { activity.availableDeliveryTimes = times }
        @JvmStatic fun getDeliveryTimesFor(activity: CartActivity, day: Int) = activity.getDeliveryTimesFor(day)
        @JvmStatic fun setPaymentJson(activity: CartActivity, json: String?) { activity.paymentJson = json }
        @JvmStatic fun getPaymentDate(activity: CartActivity) = activity.formatPaymentDate()
        @JvmStatic fun calculateInvoiceFor(activity: CartActivity) = activity.calculateInvoice()
        @JvmStatic fun submitPaymentCallback(activity: CartActivity) = activity.submitPayment()
        @JvmStatic fun reloadInvoiceDetails(activity: CartActivity) = activity.verifyPayment()
        @JvmStatic fun onCartLoaded(activity: CartActivity) = activity.resetPaymentButtons()
        @JvmStatic fun updateSummary(activity: CartActivity) = activity.updateSummaryTexts()
        @JvmStatic fun showEmptyCartState(activity: CartActivity) = activity.showEmptyState()
        @JvmStatic fun initViewsFor(activity: CartActivity, useListeners: Boolean) = activity.initViews(useListeners)
        @JvmStatic fun applyCouponFor(activity: CartActivity) = activity.applyCoupon()
        @JvmStatic fun applyCouponClick(activity: CartActivity) = activity.updateCouponButton()
        @JvmStatic fun populateSpinnerFor(activity: CartActivity, spinner: Spinner?, list: ArrayList<String>) = activity.populateSpinner(spinner, list)
        @JvmStatic fun collapseSummary(activity: CartActivity) = activity.collapseSummary()
        @JvmStatic fun expandSummary(activity: CartActivity) = activity.expandSummary()
        @JvmStatic fun validateForm(activity: CartActivity) = activity.validateForm()
        @JvmStatic fun saveCustomerInfo(activity: CartActivity) = activity.saveCustomerInfo()
        @JvmStatic fun loadCartItemsFor(activity: CartActivity) = activity.loadCartItems()
        @JvmStatic fun reloadProducts(activity: CartActivity) = activity.checkProducts()
        @JvmStatic fun isPaymentMethodSelected(activity: CartActivity) = activity.isPaymentMethodChosen()
        @JvmStatic fun onContinueClicked(activity: CartActivity) = activity.submitInvoice()
    }

    // Mutable size and position holder whose four values all default to 0 until set; @JvmField
    // exposes them to Java as plain fields.
    class ViewBounds(@JvmField var width: Int = 0, @JvmField var height: Int = 0, @JvmField var x: Float = 0F, @JvmField var y: Float = 0F)
}
