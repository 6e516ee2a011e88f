// CartActivity reads the shared models, presenters and helper classes under the names of its own
// source; these join each of those names to the member it stands for.
package ir.prinenor.shopmorrche.ui

import android.content.Context
import android.view.View
import app.data.model.ProductSummary
import app.invoice.ui.CouponAdapter
import app.navigation.PriceFormatter
import app.data.model.ReminderDraft as CouponModel
import app.data.model.AlarmSchedule as DeliveryTimeModel
import app.data.model.CustomerOrder as InvoiceModel
import app.data.model.IranCities
import app.data.model.ProductSummary as ProductModel
import app.data.model.Campaign as TransportModel
import app.content.fetch.InvoiceService as CartPresenter
import app.content.fetch.ProductApi as ProductPresenter
import ir.prinenor.shopmorrche.view.CustomInvoiceView
import java.util.ArrayList
import java.util.Calendar


// Invoice: the customer order's fields.
val InvoiceModel.products: ArrayList<ProductModel> get() = items
/**
 * Each var reads and writes the named model field directly. Setting id writes priority, and any
 * code that reads priority sees the new value; the same holds for every pair below.
 */
var InvoiceModel.id: Int get() = priority; set(value) { priority = value }
var InvoiceModel.totalPrice: Long get() = firstSeen; set(value) { firstSeen = value }
var InvoiceModel.discount: Long get() = lastSeen; set(value) { lastSeen = value }
var InvoiceModel.transportCost: Long get() = lastUpdated; set(value) { lastUpdated = value }
var InvoiceModel.payableAmount: Long get() = orderDate; set(value) { orderDate = value }
var InvoiceModel.mobile: String? get() = phone; set(value) { phone = value }
// The state name goes where InvoiceService sends the state (city); the city name goes to country.
var InvoiceModel.state: String? get() = city; set(value) { city = value }
var InvoiceModel.address: String? get() = note; set(value) { note = value }
/**
 * postCode is kept in imageUrl and address in note. Both are nullable, so a null passes straight
 * through to the model field.
 */
var InvoiceModel.postCode: String? get() = imageUrl; set(value) { imageUrl = value }
var InvoiceModel.deliveryTime: DeliveryTimeModel? get() = schedule; set(value) { schedule = value }

// Coupon: the fields CouponCallback fills.
val CouponModel.code: String get() = title
/**
 * The coupon properties are read-only: the cart can read a coupon's limits through these names but
 * cannot change a coupon through them.
 */
val CouponModel.type: Int get() = status
val CouponModel.maxDiscount: Long get() = createdAt
val CouponModel.minPrice: Long get() = updatedAt
val CouponModel.percent: Float get() = progress
val CouponModel.amount: Long get() = dueAt
val CouponModel.scope: Int get() = priority
val CouponModel.scopeId: Int get() = repeatCount

// Shipping rule: the fields ShopInfoCallback fills.
val TransportModel.cost: Long get() = startTime
val TransportModel.minPrice: Long get() = endTime
val TransportModel.maxPrice: Long get() = limit
val TransportModel.cities: ArrayList<Int> get() = cityIds

// Delivery time.
val DeliveryTimeModel.endTime: String get() = endTimeText
var DeliveryTimeModel.start: Calendar? get() = startCalendar; set(value) { startCalendar = value }
var DeliveryTimeModel.end: Calendar? get() = endCalendar; set(value) { endCalendar = value }
/**
 * This is a function, not a property. startCalendar(c) returns whatever applyStartTime gives for
 * c, while the startCalendar field is read and written through start.
 */
fun DeliveryTimeModel.startCalendar(calendar: Calendar): Calendar = applyStartTime(calendar)

// Product colour: price after discount, count in the cart, in stock, stock.
fun ProductSummary.ColorOption.getPrice(): Long = getRemaining()
/**
 * count and maxCount live in the colour's order and rank fields, which rowCopy carries over, so a
 * copied row keeps its cart count and its cap.
 */
var ProductSummary.ColorOption.count: Int get() = order; set(value) { order = value }
var ProductSummary.ColorOption.stock: Boolean get() = available; set(value) { available = value }
var ProductSummary.ColorOption.maxCount: Int get() = rank; set(value) { rank = value }

// Requests.
fun CartPresenter.registerInvoice(invoice: InvoiceModel, retry: Boolean) = saveInvoice(invoice, retry)
fun CartPresenter.payInvoice(invoiceId: Int, paymentJson: String, retry: Boolean) = updateInvoice(invoiceId, paymentJson, retry)
// An online payment that failed cancels its invoice.
fun CartPresenter.verifyPayment(invoiceId: Int, retry: Boolean) = cancelInvoice(invoiceId, retry)
fun ProductPresenter.checkProducts(products: ArrayList<ProductModel>, retry: Boolean) = requestProductStock(products, retry)
/**
 * The five trailing flags are fixed, so every call through this name asks requestFilteredProducts
 * the same way. Only the category, brand and id filters vary, and the array and list filters may
 * be null.
 */
fun ProductPresenter.getProducts(parentCategories: IntArray?, brands: IntArray?, currentCategory: Int, productIds: ArrayList<Int>?) =
    requestFilteredProducts(parentCategories, brands, currentCategory, productIds, false, false, false, false, true)

// Views and helpers.
fun IranCities.getStates(context: Context) = loadSavedStates(context)
fun PriceFormatter.format(amount: Long): String = formatThousands(amount)
fun CustomInvoiceView.setInvoiceModel(invoice: InvoiceModel?) { invoiceModel = invoice }
var CouponAdapter.listener: CouponAdapter.CouponCallback? get() = callback; set(value) { callback = value }
fun CartActivity.animateBoundsFor(view: View, from: CartActivity.ViewBounds, to: CartActivity.ViewBounds, animationValue: Float) =
    animateViewBounds(view, from, to, animationValue)
/**
 * deliveryTimes and discounts may be null, and the shipping rules arrive under the name discounts
 * as a list of TransportModel.
 */
fun CartActivity.onProductsChecked(unavailableProducts: ArrayList<ProductModel>, deliveryTimes: ArrayList<DeliveryTimeModel>?, discounts: ArrayList<TransportModel>?) =
    onProductsSearched(unavailableProducts, deliveryTimes, discounts)

// A cart row of its own for one colour of a product: the colours are copied, so selecting this
// row's colour leaves the selection of the product's other rows alone.
fun ProductModel.rowCopy(): ProductModel {
    // Only id, title, category, tags, averageRating and the colours are carried to the row; every
    // other field stays as the two-argument constructor leaves it.
    val row = ProductModel(id, title)
    row.category = category
    row.tags = tags
    row.averageRating = averageRating
    // Colours keep their order, so index i in the row's colours is the copy of index i in the
    // product's. A product with no colours gives a row with none.
    for (color in colors) {
        val copy = ProductSummary.ColorOption(color.id, color.colorCode, color.colorName, color.total, color.sold, color.available)
        // rank, order and selected are not constructor arguments, so they are set after it.
        // Leaving one out would reset that colour's cap, count or selection in the row.
        copy.rank = color.rank
        copy.order = color.order
        copy.selected = color.selected
        row.colors.add(copy)
    }
    return row
}
