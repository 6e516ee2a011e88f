/*
 * Shows a two-column grid of products chosen by the type passed in the launching intent, such as a
 * category, a brand, favorites, a search or a flagged list like sales, and filters it locally by
 * title. onCreate reads the intent and calls loadProductsForType, which either starts a search or
 * asks ProductApi for filtered products. Loaded data comes in through onDatesLoaded, which fills
 * both lists and wires the views, and errors come in through onCodeReceived, which shows a retry
 * view. The products list keeps the full result, while filteredProducts holds what is shown and is
 * refilled in place by validateQuery and onSearchBack.
 */
package ir.prinenor.shopmorrche.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import app.data.actions.FavoriteRepository
import app.data.model.AlarmSchedule
import app.data.model.Campaign
import app.data.model.ProductSummary
import app.data.model.Review
import app.content.fetch.ProductApi
import app.cart.ListBaseActivity
import app.cart.ProductsListAnimationCallback
import app.cart.ProductsListFilterClickListener
import app.cart.ProductsListScrollListener
import app.cart.NoOpClickListener
import app.invoice.ui.ProductAdapter
import app.product.listener.FavoriteChangedListener
import app.product.listener.ProductDataCallback
import app.util.ViewHelper

import ir.prinenor.shopmorrche.R

import kotlinx.android.synthetic.main.activity_products_list.*

import java.util.Calendar

class ProductsListActivity : ListBaseActivity(), ProductDataCallback,
    FavoriteChangedListener {

    /**
     * Read from the intent's id extra, defaulting to 0; it is used as a category id or as a brand
     * id, depending on type.
     */
    private var categoryId = 0
    private var type = ""
    private lateinit var favoriteProductsPresenter: FavoriteRepository
    /**
     * The full, unfiltered result of the last load; replaced as a whole in onDatesLoaded.
     */
    private var products = java.util.ArrayList<ProductSummary>()
    /**
     * The visible subset. It is a val handed to the adapter, so it is only ever cleared and
     * refilled, never reassigned.
     */
    private val filteredProducts = java.util.ArrayList<ProductSummary>()
    private val adapter = ProductAdapter(context, activity, filteredProducts, this)
    private var query = ""

    /**
     * Each branch of the when sets one of the request options. A type matching no branch falls
     * through with every option at its default.
     */
    private fun loadProductsForType() {
        showProgress()
        var loadCategories: IntArray? = null
        var loadBrands: IntArray? = null
        var loadFavoriteIds: java.util.ArrayList<Int>? = null
        var mainCategoryId = 0
        var isNewProduct = false
        var isOrdered = false
        var isBestSelling = false
        var isSale = false
        when (type) {
            getString(R.string.shared_category) -> {
                loadCategories = intArrayOf(categoryId)
            }
            getString(R.string.shared_brand) -> {
                loadBrands = intArrayOf(categoryId)
                mainCategoryId = intent.getIntExtra(getString(R.string.shared_main_category), 0)
            }
            getString(R.string.shared_favorites) -> {
                // When there are no saved favorite ids, the nothing-found view is shown and no
                // request is made.
                loadFavoriteIds = favoriteProductsPresenter.ids
                if (loadFavoriteIds.size == 0) {
                    showNothingFound()
                    return
                }
            }
            getString(R.string.shared_best_selling) -> {
                isBestSelling = true
            }
            getString(R.string.shared_new_products) -> {
                isNewProduct = true
            }
            getString(R.string.shared_sorted_products) -> {
                isOrdered = true
            }
            getString(R.string.shared_sales) -> {
                isSale = true
            }
            // Search takes a separate request and returns early, so requestFilteredProducts is
            // skipped.
            context.getString(R.string.shared_search) -> {
                query = intent.getStringExtra(getString(R.string.shared_query))
                ProductApi(context, this).searchProducts(query, true)
                return
            }
        }
        ProductApi(context, this).requestFilteredProducts(
            loadCategories,
            loadBrands,
            mainCategoryId,
            loadFavoriteIds,
            isNewProduct,
            isOrdered,
            isBestSelling,
            isSale, true
        )
    }

    companion object {
        @JvmStatic
        fun reloadProducts(activity: ProductsListActivity) {
            // Gives code outside this class a way to rerun the current load on a given activity.
            activity.loadProductsForType()
        }
    }

    override fun onDestroy() {
        // The repository's realm is closed before super.onDestroy, so no favorite updates can
        // happen after this point.
        favoriteProductsPresenter.realm.close()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        favoriteProductsPresenter = FavoriteRepository(context)
        type = intent.getStringExtra(getString(R.string.shared_type))
        // The id extra is used as a category id or a brand id, depending on type.
        categoryId = intent.getIntExtra(getString(R.string.shared_id), 0)
        // Set before the first load, so retry also works when that load fails.
        recyclerView_myRetryView?.setOnClickListener(SearchOpenListener(0, this))
        loadProductsForType()
    }

    override fun onDatesLoaded(
        productsList: java.util.ArrayList<ProductSummary>,
        todayCalendar: Calendar
    ) {
        products = productsList
        filteredProducts.clear()
        filteredProducts.addAll(products)

        if (type == context.getString(R.string.shared_search)) {
            showSearchNotify()
        } else
            toolbar_search_imageView.visibility = View.VISIBLE

        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = adapter

        // Listeners are cleared first because a reload calls this method again, and otherwise
        // scroll listeners would stack up.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(ProductsListScrollListener(this))

        recyclerView_myRetryView?.setOnClickListener(SearchOpenListener(0, this))
        floatingActionButton.setOnClickListener(NoOpClickListener.instance)
        toolbar_search_imageView.setOnClickListener(SearchOpenListener(1, this))
        adapter.notifyDataSetChanged()
        // An empty result shows the nothing-found view instead of an empty grid.
        if (products.size > 0)
            showProducts()
        else
            showNothingFound()
    }

    /**
     * These callbacks are not used by this screen and do nothing.
     */
    override fun onTokenReceived(token: String?) {
    }

    override fun onOrderStatus(status: String?) {
    }

    override fun onEmailChanged(email: String?) {
    }

    override fun onPhoneChanged(phone: String?) {
    }

    override fun onAddressChanged(address: String?) {
    }

    /**
     * Filtering runs only once products have loaded. The match is a case-insensitive substring
     * check on the title, so the query "Tea" matches "Green tea", and an empty query matches every
     * product.
     */
    override fun validateQuery(query: String) {
        if (products.size > 0) {
            this.query = query
            filteredProducts.removeAll(filteredProducts)
            setSearchOpen(true)
            showProgress()
            for (i in products.indices)
                if (products[i].title.lowercase().indexOf(query.lowercase()) >= 0)
                    filteredProducts.add(products[i])
            adapter.notifyDataSetChanged()
            showSearchNotify()
            if (filteredProducts.size == 0)
                showNothingFound()
            else
                showProducts()
        }
    }

    override fun onProductLoaded(productModel: ProductSummary) {
    }

    /**
     * The error is shown only when a message is present, but the retry view is shown in every
     * case.
     */
    override fun onCodeReceived(message: String?) {
        if (message != null)
            ViewHelper.showError(context, message)
        showRetry()
    }

    /**
     * On a search-type screen, going back closes the activity. On other screens it closes the
     * search bar, slides the notice card away, clears the query and restores the full list.
     */
    override fun onSearchBack() {
        if (type == context.getString(R.string.shared_search)) {
            activity.finish()
            activity.overridePendingTransition(
                R.anim.activity_no_animation,
                R.anim.activity_exit_to_right
            )
        } else {
            setSearchOpen(false)
            showProducts()
            YoYo.with(Techniques.SlideOutUp)
                .duration(500)
                .onEnd(ProductsListAnimationCallback(this)).playOn(recyclerView_notify_cardView)
            query = ""
            filteredProducts.removeAll(filteredProducts)
            for (product in products)
                filteredProducts.add(product)
            adapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showSearchNotify() {
        recyclerView_notify_cardView.visibility = View.VISIBLE
        YoYo.with(Techniques.SlideInDown)
            .duration(500).playOn(recyclerView_notify_cardView)
        // The notice shows the search label followed by the current query, which is empty when
        // none has been entered.
        recyclerView_notify_textView.text = getString(R.string.search_2) + " $query"
        recyclerView_closeNotify_imageView.setOnClickListener(ProductsListFilterClickListener(this))
    }

    override fun onFavoriteChanged(productId: Int, favorite: Boolean) {
        // A product id of 0 is ignored, and nothing is written to the repository.
        if (productId == 0)
            return

        favoriteProductsPresenter.setFavorite(productId, favorite)
    }

    override fun onReviewsLoaded(comments: java.util.ArrayList<Review>) {
    }

    override fun onProductsSearched(
        unavailableProducts: java.util.ArrayList<ProductSummary>,
        schedules: java.util.ArrayList<AlarmSchedule>?,
        campaigns: java.util.ArrayList<Campaign>?
    ) {
    }
}
