/*
 * Builds the shared frame of the screens that extend it: toolbar, navigation drawer with its menu
 * list, custom fonts, the cart badge and the toolbar buttons. onCreate routes the drawer, the
 * navigation view and its RecyclerView through one NavigationMenu. It then sets the fonts, and
 * reads the stored TimeOfDay row count from Realm to seed the badge before closing the database.
 * From then on CartViewModel.cartCount drives the badge through CartBadgeObserver for as long as
 * the screen's lifecycle lasts. View lookups are open methods so a subclass can cache them, and
 * onBackPressed closes the drawer before finishing with a slide-out animation.
 */
package app.cart

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.model.TimeOfDay
import app.navigation.DrawerToggleListener
import app.navigation.NavigationMenu
import app.ui.CartViewModel
import es.dmoral.toasty.Toasty
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.kotlin.where
import ir.prinenor.shopmorrche.R
import kotlinx.android.synthetic.main.activity_main.*

@SuppressLint("Registered")
open class BaseActivity : LocaleBaseActivity()
{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)
        // NavigationMenu holds the drawer, the activity and the menu adapter; the toggle and
        // listeners below read them back from it, so all of them act on the same drawer.
        val navigationMenu = NavigationMenu(context, activity, drawerLayout)
        val actionBarDrawer = ActionBarDrawerToggle(navigationMenu.activity, navigationMenu.drawerLayout,
                                                    toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        // As a drawer listener the toggle sees slides and open/close events and keeps the toolbar
        // indicator in step.
        navigationMenu.drawerLayout.addDrawerListener(actionBarDrawer)
        // syncState must follow addDrawerListener so the toolbar indicator matches the drawer's
        // current open state.
        actionBarDrawer.syncState()
        // The toggle calls this listener for toolbar navigation taps only while its drawer
        // indicator is disabled; otherwise the tap opens or closes the drawer itself.
        actionBarDrawer.toolbarNavigationClickListener = DrawerToggleListener(navigationMenu)
        // A null tint list keeps menu icons in their own colors instead of a single tint.
        navigationView.itemIconTintList = null
        // The same NavigationMenu also handles selections in the navigation view's own menu.
        navigationView.setNavigationItemSelectedListener(navigationMenu)
        // The list inside the navigation view scrolls vertically and shares the adapter that
        // NavigationMenu holds.
        val layoutManager = LinearLayoutManager(navigationMenu.context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        navigationView_recyclerView.layoutManager = layoutManager
        navigationView_recyclerView.adapter = navigationMenu.adapter
        // Fonts are set after setContentView so the synthetic view references resolve against
        // activity_main.
        setFonts()
        // Realm is set up on every onCreate, before any database access in this screen.
        Realm.init(context)
        // A schema change wipes the stored data instead of migrating it.
        val basicConfig = RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build()
        // Every later Realm.getDefaultInstance call opens with this configuration.
        Realm.setDefaultConfiguration(basicConfig)
        // Realm.init and the default configuration must come before getDefaultInstance.
        val database = Realm.getDefaultInstance()
        // The badge text starts from the number of stored TimeOfDay rows; the ?.let skips layouts
        // without the badge.
        navItem_counter_textView?.let {
            // The row count is a Long; toInt() truncates counts above Int.MAX_VALUE.
            it.text = database.where<TimeOfDay>().count().toInt().toString()
        }
            navItem_counter_textView?.let {
            val count = database.where<TimeOfDay>().count()
            // Shown only with at least one row and a visible cart icon, checked once at creation.
            it.visibility = if (count.toInt() > 0 && toolbar_cart_imageView?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
        // The instance is closed once both counts are read; later badge updates come from
        // CartViewModel.cartCount, not from Realm.
        database.close()
        // CartBadgeObserver applies each new count with the same visibility rule as the initial
        // check above.
        val count = CartViewModel.cartCount
        // The context must be a LifecycleOwner; the observer is removed when that lifecycle is
        // destroyed.
        count.observe (context as LifecycleOwner, CartBadgeObserver<Int> (this))
        // Codes 0, 1 and 2 tell each CartNavigationListener which toolbar button it serves.
        toolbar_back_imageView?.setOnClickListener(CartNavigationListener(0, this))
        toolbar_cart_imageView?.setOnClickListener(CartNavigationListener(1, this))
        toolbar_search_imageView?.setOnClickListener(CartNavigationListener(2, this))
    }
    // The view lookup of the Kotlin Android Extensions; Java subclasses override it with a cache.
    open fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    // The same lookup under the names the screens call it by.
    open fun findCachedViewById(id: Int): View? = `_$_findCachedViewById`(id)

    // Both names route through the open lookup, so a subclass cache such as ListBaseActivity's
    // also serves CartBadgeObserver's calls.
    open fun findCachedView(id: Int): View? = `_$_findCachedViewById`(id)

    // Empty by default; subclasses override it to react to loaded data.
    open fun onDataLoaded()
    {
    }
    // Back first closes an open drawer; only a second press leaves the activity.
    override fun onBackPressed()
    {
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
        {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            activity.finish()
            // Called right after finish so the exit slides to the right instead of using the
            // default transition.
            activity.overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_exit_to_right)
        }
    }
    // Open so subclasses with other layouts can replace the font setup.
    open fun setFonts()
    {
        // Three faces are loaded once and shared. The Toasty size converts the pixel dimension to
        // dp, e.g. 42px / 2.625 density = 16.
        val typefaceLight = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_light))
        val typefaceRegular = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_regular))
        val typefaceBold = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_bold))
        // Toasts use the regular font at the normal text size (in dp)
        Toasty.Config.getInstance()
            .setToastTypeface(typefaceRegular)
            .setTextSize((resources.getDimension(R.dimen.fontSizeNormal).toInt() / Resources.getSystem().displayMetrics.density).toInt())
            .apply()
        // Both conversions in the toast size truncate: 50.4px becomes 50, and 50 / 2.625 = 19.05
        // becomes 19.
        recyclerView_myRetryView.setTypeface(typefaceRegular)
        recyclerView_nothingFound_textView.setTypeface(typefaceRegular)
        recyclerView_notify_textView.setTypeface(typefaceRegular)
        productDetails_information_autofitTextView.setTypeface(typefaceRegular)
        productDetails_review_autofitTextView.setTypeface(typefaceRegular)
        productDetails_comments_autofitTextView.setTypeface(typefaceRegular)
        // Titles, tags and main buttons use bold; body text uses regular; secondary text such as
        // the regular price and the show-more link uses light.
        productDetails_title_textView.setTypeface(typefaceBold)
            productDetails_colorName_textView.setTypeface(typefaceRegular)
                    productDetails_regularPrice_textView.setTypeface(typefaceLight)
            productDetails_price_textView.setTypeface(typefaceRegular)
            productDetails_discountPercent_textView.setTypeface(typefaceRegular)
        productDetails_customNumberPicker.setTypeface(typefaceRegular)
        productDetails_addToCart_button.setTypeface(typefaceBold)
        productDetails_technicalSpecificationsTag_textView.setTypeface(typefaceBold)
        productDetails_description_textView.setTypeface(typefaceRegular)
        productDetails_review_htmlTextView.setTypeface(typefaceRegular)
        productDetails_review_showMoreOrLess_textView.setTypeface(typefaceLight)
        // The rating text uses its own font asset, loaded separately from the three shared faces.
        productDetails_ratingAverage_textView.typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_rating))
        productDetails_customRatingDetails.setTypeface(typefaceRegular)
        productDetails_addNewComment_button.setTypeface(typefaceBold)
        productDetails_commentsTag_textView.setTypeface(typefaceBold)
        productDetails_moreComments_textView.setTypeface(typefaceRegular)
        // The step view takes font asset paths rather than Typeface objects.
        cart_stepView.setStateDescriptionTypeface(context.getString(R.string.font_regular))
        // The step descriptions get the regular face and the step numbers the bold one, both given
        // as asset paths.
        cart_stepView.setStateNumberTypeface(context.getString(R.string.font_bold))
        cart_totalCartPrice_textView.setTypeface(typefaceRegular)
            cart_discount_textView.setTypeface(typefaceRegular)
            cart_coupon_editText.setTypeface(typefaceRegular)
            cart_coupon_customProgressButton.setTypeface(typefaceRegular)
            cart_transportCost_textView.setTypeface(typefaceRegular)
            cart_payableAmount_textView.setTypeface(typefaceBold)
            cart_paymentDialog_payableAmount_textView.setTypeface(typefaceBold)
        // The font and the white color go on each payment option's checkable view, not on the
        // option radio itself.
        cart_paymentDialog_payingHomeDoor_expandableOptionRadio.checkable.setTypeface(typefaceRegular)
        cart_paymentDialog_zarinPal_expandableOptionRadio.checkable.setTypeface(typefaceRegular)
        // Payment option labels are forced to white.
        cart_paymentDialog_payingHomeDoor_expandableOptionRadio.checkable.setTextColor(Color.parseColor("#ffffff"))
        cart_paymentDialog_zarinPal_expandableOptionRadio.checkable.setTextColor(Color.parseColor("#ffffff"))
        // From here on the cart's customer form and delivery tags use the regular face.
        cart_paymentDialog_payingHomeDoor_textView.setTypeface(typefaceRegular)
        cart_nothingFound_textView.setTypeface(typefaceRegular)
        cart_customerName_editText.setTypeface(typefaceRegular)
        cart_customerMobile_editText.setTypeface(typefaceRegular)
        cart_customerEmail_editText.setTypeface(typefaceRegular)
        cart_customerStateTag_textView.setTypeface(typefaceRegular)
        cart_customerCityTag_textView.setTypeface(typefaceRegular)
        cart_customerAddress_editText.setTypeface(typefaceRegular)
        cart_customerPostCode_editText.setTypeface(typefaceRegular)
        cart_deliveryDayTag_textView.setTypeface(typefaceRegular)
        cart_deliveryTimeTag_textView.setTypeface(typefaceRegular)
        // Placeholders in the view pager, invoice and about-us sections also use regular, while
        // the about-us headings are bold.
        viewPager_myRetryView.setTypeface(typefaceRegular)
        viewPager_nothingFound_textView.setTypeface(typefaceRegular)
        invoice_nothingFound_textView.setTypeface(typefaceRegular)
        aboutUs_aboutUsTag_textView.setTypeface(typefaceBold)
        aboutUs_aboutUs_textView.setTypeface(typefaceRegular)
        aboutUs_contactUsTag_textView.setTypeface(typefaceBold)
        aboutUs_nothingFound_textView.setTypeface(typefaceRegular)
    }
    // Does nothing when the layout has no back button.
    fun hideBackButton()
    {
        toolbar_back_imageView?.visibility = View.GONE
    }
}
