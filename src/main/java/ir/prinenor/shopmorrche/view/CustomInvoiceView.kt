/*
 * Shows one order as an invoice: the constructor inflates the layout and sets fonts, and assigning
 * invoiceModel fills the header text views and rebuilds a TableView of item rows. The setter
 * builds eight column headers, stores a pixel width for each column in columnWidths, turns each
 * item's selected colour into an eight-cell row and hands everything to InvoiceTableAdapter. The
 * adapter's bind methods size each header and body cell from columnWidths by column index, so the
 * widths must be stored before setAllItems is called. Table touches are routed to
 * InvoiceTableListener.
 */
package ir.prinenor.shopmorrche.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.CustomerOrder as InvoiceModel
import app.navigation.PersianDate
import app.navigation.PriceFormatter
import com.evrencoskun.tableview.TableView
import com.evrencoskun.tableview.adapter.AbstractTableAdapter
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder
import com.evrencoskun.tableview.listener.ITableViewListener
import ir.prinenor.shopmorrche.R

/**
 * Only the two-argument constructor exists, so the view is built with an AttributeSet, as happens
 * when it is inflated from XML.
 */
class CustomInvoiceView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    /**
     * Pixel widths read by column index in onBindCellViewHolder and onBindColumnHeaderViewHolder;
     * entries 0 to 7 line up with the eight headers.
     */
    private val columnWidths: ArrayList<Int>

    /**
     * Assigning a value rewrites every field and rebuilds the table; with null, the name and
     * address views are cleared, the amounts show 0 and the table gets no rows.
     */
    var invoiceModel: InvoiceModel? = null
        set(value) {
            field = value

            val priceFormatter = PriceFormatter()

            findViewById<TextView>(R.id.invoice_factorNumber_textView).text =
                priceFormatter.toPersianDigits(value?.priority.toString())

            findViewById<TextView>(R.id.invoice_paymentDate_textView).text =
                PersianDate(value?.date).toPersianString()

            findViewById<TextView>(R.id.invoice_customerName_textView).text =
                value?.customerName

            // A null phone becomes an empty string, so toPersianDigits never receives null here.
            findViewById<TextView>(R.id.invoice_mobile_textView).text =
                priceFormatter.toPersianDigits(value?.phone ?: "")

            findViewById<TextView>(R.id.invoice_address_textView).text =
                value?.note

            // The four amount fields use firstSeen, lastUpdated, lastSeen and orderDate as they
            // stand, each defaulting to 0 when value is null, followed by the priceUnit string.
            findViewById<TextView>(R.id.invoice_totalAmount_textView).text =
                "${priceFormatter.formatThousands(value?.firstSeen ?: 0)} ${
                    context.getString(R.string.priceUnit)
                }"

            findViewById<TextView>(R.id.invoice_shippingCost_textView).text =
                "${priceFormatter.formatThousands(value?.lastUpdated ?: 0)} ${
                    context.getString(R.string.priceUnit)
                }"

            findViewById<TextView>(R.id.invoice_totalDiscount_textView).text =
                "${priceFormatter.formatThousands(value?.lastSeen ?: 0)} ${
                    context.getString(R.string.priceUnit)
                }"

            findViewById<TextView>(R.id.invoice_paidAmount_textView).text =
                "${priceFormatter.formatThousands(value?.orderDate ?: 0)} ${
                    context.getString(R.string.priceUnit)
                }"

            // A new adapter on every assignment replaces the rows of any earlier order instead of
            // adding to them.
            val tableViewModel = InvoiceTableAdapter()
            val detailsTableView = findViewById<TableView>(R.id.invoice_details_tableView)
            detailsTableView.adapter = tableViewModel
            // Eight titles, one per cell in each data row; the last four carry the price unit in
            // parentheses.
            val headers = ArrayList<String>().apply {
                add("\u0631\u062f\u06cc\u0641")
                add("\u0634\u0631\u062d \u06a9\u0627\u0644\u0627 \u0648 \u062e\u062f\u0645\u0627\u062a")
                add("\u0631\u0646\u06af")
                add("\u062a\u0639\u062f\u0627\u062f")
                add("\u0642\u06cc\u0645\u062a \u0648\u0627\u062d\u062f (${context.getString(R.string.priceUnit)})")
                add("\u062a\u062e\u0641\u06cc\u0641 (${context.getString(R.string.priceUnit)})")
                add("\u0642\u06cc\u0645\u062a \u0646\u0647\u0627\u06cc\u06cc (${context.getString(R.string.priceUnit)})")
                add("\u062c\u0645\u0639 \u06a9\u0644 (${context.getString(R.string.priceUnit)})")
            }
            val data = ArrayList<List<String>>()
            detailsTableView.setTableViewListener(InvoiceTableListener())
            // Zero width hides the row-header column, matching the empty row-header list passed to
            // setAllItems.
            detailsTableView.rowHeaderWidth = 0

            // One width in pixels per header column
            columnWidths.add(priceFormatter.dpToPx(60))
            columnWidths.add(priceFormatter.dpToPx(280))
            columnWidths.add(priceFormatter.dpToPx(80))
            columnWidths.add(priceFormatter.dpToPx(60))
            columnWidths.add(priceFormatter.dpToPx(140))
            columnWidths.add(priceFormatter.dpToPx(100))
            columnWidths.add(priceFormatter.dpToPx(140))
            columnWidths.add(priceFormatter.dpToPx(120))

            // A null value or null items list leaves data empty, so only the headers show; each
            // row holds index, title, colour name, order and then four amounts, in header order.
            value?.items?.forEachIndexed { pos, product ->

                data.add(
                    ArrayList<String>().apply {
                        // Row numbers are 1-based: the third item (pos 2) shows 3.
                        add("${(pos + 1)}")
                        add(product.title)
                        // The !! throws NullPointerException for an item with no selected colour,
                        // which leaves the setter before setAllItems runs, so the table shows
                        // nothing for this order.
                        val color = product.selectedColor!!
                        add(color.colorName)
                        add("${color.order}")
                        add(PriceFormatter().formatThousands(color.total))
                        add(PriceFormatter().formatThousands(color.sold))
                        add(PriceFormatter().formatThousands(color.remaining))
                        // The last column multiplies before formatting: remaining 12000 and order
                        // 3 give 36000, which is then passed to formatThousands.
                        add(
                            PriceFormatter().formatThousands(
                                color.remaining.times(color.order)
                            )
                        )
                    }
                )
            }
            // Row headers get an empty list; the widths are already stored at this point, since
            // binding each header and cell reads columnWidths[column].
            tableViewModel.setAllItems(headers, ArrayList(), data)
            detailsTableView.isShowHorizontalSeparators = true
            detailsTableView.isShowVerticalSeparators = true
        }

    /**
     * columnWidths is assigned first and the layout is inflated before any findViewById, because
     * every lookup here and in the setter needs the inflated children.
     */
    init {
        columnWidths = ArrayList()
        inflate(context, R.layout.view_invoice_details, this)

        // Each tag label, each value view and the print button get the regular typeface.
        val regularTypeface = context.toFontRegular
        val boldTypeface = context.toFontBold
        findViewById<TextView>(R.id.invoice_factorNumberTag_textView).typeface =
            regularTypeface
        findViewById<TextView>(R.id.invoice_factorNumber_textView).typeface =
            regularTypeface
        findViewById<TextView>(R.id.invoice_paymentDateTag_textView).typeface =
            regularTypeface
        findViewById<TextView>(R.id.invoice_paymentDate_textView).typeface =
            regularTypeface
        findViewById<TextView>(R.id.invoice_customerNameTag_textView).typeface =
            regularTypeface
        findViewById<TextView>(R.id.invoice_customerName_textView).typeface =
            regularTypeface
        findViewById<TextView>(R.id.invoice_mobileTag_textView).typeface =
            regularTypeface
        findViewById<TextView>(R.id.invoice_mobile_textView).typeface =
            regularTypeface
        findViewById<TextView>(R.id.invoice_addressTag_textView).typeface =
            regularTypeface
        findViewById<TextView>(R.id.invoice_address_textView).typeface =
            regularTypeface
        findViewById<TextView>(R.id.invoice_detailsTag_textView).typeface =
            regularTypeface
        findViewById<TextView>(R.id.invoice_totalAmountTag_textView).typeface =
            regularTypeface
        findViewById<TextView>(R.id.invoice_totalAmount_textView).typeface =
            regularTypeface
        findViewById<TextView>(R.id.invoice_totalDiscountTag_textView).typeface =
            regularTypeface
        findViewById<TextView>(R.id.invoice_totalDiscount_textView).typeface =
            regularTypeface
        findViewById<TextView>(R.id.invoice_shippingCostTag_textView).typeface =
            regularTypeface
        findViewById<TextView>(R.id.invoice_shippingCost_textView).typeface =
            regularTypeface
        findViewById<TextView>(R.id.invoice_paidAmountTag_textView).typeface =
            regularTypeface
        findViewById<TextView>(R.id.invoice_paidAmount_textView).typeface =
            regularTypeface
        findViewById<Button>(R.id.invoice_print_button).typeface =
            regularTypeface
    }

    /**
     * Every callback body is empty, so taps and long presses on cells and headers trigger nothing
     * from this view.
     */
    inner class InvoiceTableListener : ITableViewListener {
        override fun onCellClicked(cellView: RecyclerView.ViewHolder, column: Int, row: Int) {
        }

        override fun onCellLongPressed(cellView: RecyclerView.ViewHolder, column: Int, row: Int) {
        }

        override fun onColumnHeaderClicked(columnHeaderView: RecyclerView.ViewHolder, column: Int) {
        }

        override fun onColumnHeaderLongPressed(
            columnHeaderView: RecyclerView.ViewHolder,
            column: Int
        ) {
        }

        override fun onRowHeaderClicked(rowHeaderView: RecyclerView.ViewHolder, row: Int) {
        }

        override fun onRowHeaderLongPressed(rowHeaderView: RecyclerView.ViewHolder, row: Int) {
        }
    }

    /**
     * Type arguments are String column headers, Int row headers and String cells; the class is
     * inner so binders and holders can reach columnWidths and the outer context.
     */
    inner class InvoiceTableAdapter :
        AbstractTableAdapter<String, Int, String>() {

        /**
         * Each of the three getters returns 0, so headers, cells and row headers each use a single
         * view type.
         */
        override fun getColumnHeaderItemViewType(i: Int): Int {
            return 0
        }

        override fun getCellItemViewType(i: Int): Int {
            return 0
        }

        override fun getRowHeaderItemViewType(i: Int): Int {
            return 0
        }

        override fun onCreateCellViewHolder(
            view: ViewGroup,
            i: Int
        ): AbstractViewHolder {
            return BodyCellViewHolder(
                LayoutInflater.from(view.context).inflate(R.layout.table_cell_layout, view, false)
            )
        }

        override fun onCreateColumnHeaderViewHolder(
            view: ViewGroup,
            i: Int
        ): AbstractViewHolder {
            return HeaderCellViewHolder(
                LayoutInflater.from(view.context).inflate(R.layout.table_header_layout, view, false)
            )
        }

        /**
         * Row headers reuse the body cell layout, and the corner view reuses the header layout.
         */
        override fun onCreateRowHeaderViewHolder(
            view: ViewGroup,
            i: Int
        ): AbstractViewHolder {
            return IndexCellViewHolder(
                LayoutInflater.from(view.context).inflate(R.layout.table_cell_layout, view, false)
            )
        }

        override fun onCreateCornerView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context).inflate(R.layout.table_header_layout, parent, false)
        }

        override fun onBindCellViewHolder(
            baseCellViewHolder: AbstractViewHolder,
            obj: Any?,
            column: Int,
            row: Int
        ) {
            // The casts hold because the setter passes only String cells and BodyCellViewHolder is
            // the only cell holder created.
            val itemText = obj as String
            val holder =
                baseCellViewHolder as BodyCellViewHolder
            holder.bodyCellTextView.text = itemText
            val cellLayoutParams =
                holder.itemView.layoutParams
            // The width goes on the holder's own layout params; a column with no stored width
            // would throw IndexOutOfBoundsException.
            cellLayoutParams.width = columnWidths[column]
            // Requests a new layout pass so a recycled view is measured again with the changed
            // width.
            holder.bodyCellTextView.requestLayout()
        }

        override fun onBindColumnHeaderViewHolder(
            baseCellViewHolder: AbstractViewHolder,
            obj: Any?,
            column: Int
        ) {
            // Headers follow the same sizing as body cells, so a header and the cells below it
            // share columnWidths[column].
            val itemText = obj as String
            val holder =
                baseCellViewHolder as HeaderCellViewHolder
            holder.headerCellTextView.text = itemText
            val cellLayoutParams =
                holder.itemView.layoutParams
            cellLayoutParams.width = columnWidths[column]
            holder.headerCellTextView.requestLayout()
        }

        override fun onBindRowHeaderViewHolder(
            baseCellViewHolder: AbstractViewHolder,
            obj: Any?,
            row: Int
        ) {
            // Row headers are Int items; with the empty list passed by the setter, this binder
            // receives no rows.
            val itemText = (obj as Int).toString()
            val holder =
                baseCellViewHolder as IndexCellViewHolder
            holder.indexCellTextView.text = itemText
            val cellLayoutParams =
                holder.itemView.layoutParams
            // Row headers wrap their text rather than taking a width from columnWidths.
            cellLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.indexCellTextView.requestLayout()
        }

        /**
         * Holds the single text view of a body cell and gives it the regular typeface once, when
         * the holder is created.
         */
        inner class BodyCellViewHolder(itemView: View) :
            AbstractViewHolder(itemView) {
            val bodyCellTextView: TextView =
                itemView.findViewById<View>(R.id.cell_textview) as TextView

            init {

                val regularTypeface = this@CustomInvoiceView.context.toFontRegular
                val boldTypeface = this@CustomInvoiceView.context.toFontBold
                bodyCellTextView.typeface =
                    regularTypeface
            }

            /**
             * Whatever the selection state, after the superclass call the cell background is set
             * to white.
             */
            override fun setSelected(selectionState: AbstractViewHolder.SelectionState) {
                super.setSelected(selectionState)
                val parsedColor = Color.parseColor("#FFFFFF")
                itemView.setBackgroundColor(parsedColor)
            }
        }

        inner class HeaderCellViewHolder(itemView: View) :
            AbstractViewHolder(itemView) {
            val headerCellTextView: TextView =
                itemView.findViewById<View>(R.id.cellHeader_textView) as TextView

            init {

                val regularTypeface = this@CustomInvoiceView.context.toFontRegular
                val boldTypeface = this@CustomInvoiceView.context.toFontBold
                headerCellTextView.typeface =
                    regularTypeface
            }

            /**
             * Header cells are repainted light grey after the superclass call, for every selection
             * state.
             */
            override fun setSelected(selectionState: AbstractViewHolder.SelectionState) {
                super.setSelected(selectionState)
                val parsedColor = Color.parseColor("#EEEEEE")
                itemView.setBackgroundColor(parsedColor)
            }
        }

        /**
         * Looks up the same cell_textview id as body cells, since both are inflated from
         * table_cell_layout.
         */
        inner class IndexCellViewHolder(itemView: View) :
            AbstractViewHolder(itemView) {
            val indexCellTextView: TextView =
                itemView.findViewById<View>(R.id.cell_textview) as TextView

            init {
                val regularTypeface = this@CustomInvoiceView.context.toFontRegular
                val boldTypeface = this@CustomInvoiceView.context.toFontBold
                indexCellTextView.typeface =
                    regularTypeface
            }
        }
    }
}
