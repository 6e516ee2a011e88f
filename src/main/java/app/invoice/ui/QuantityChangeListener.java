/*
 * Reacts to a cart row's number picker. It stores the new count on the selected color, updates the
 * row's total, writes the count to the cart and flags the field when stock falls short. The row's
 * item is read from the holder's adapter list at the holder's current position. The cart id and
 * the stock check use the product captured at construction.
 */
package app.invoice.ui;

import android.widget.EditText;
import android.widget.TextView;

import app.data.actions.CartRepository;
import app.data.model.ProductSummary;
import app.navigation.PriceFormatter;
import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.view.CustomNumberPicker;
import kotlin.jvm.internal.Intrinsics;

public final class QuantityChangeListener implements CustomNumberPicker.ValueListener {

    public final CartAdapter.CartItemHolder holder;
    public final PriceFormatter priceFormatter;
    public final CartRepository cart;
    public final ProductSummary product;

    public void onValueChanged(long newValue) {
        // Each selected-color lookup below must find a color; a missing one throws a
        // NullPointerException.
        ProductSummary.ColorOption selectedColor =
                holder.adapter.products.get(holder.getAdapterPosition()).getSelectedColor();
        if (selectedColor == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The picker's long is narrowed to int, then stored and reused as the count sent to the
        // cart.
        int order = selectedColor.order = (int) newValue;
        TextView totalPriceView = CartAdapter.CartItemHolder.getTotalPriceView(holder);
        ProductSummary.ColorOption priceColor =
                holder.adapter.products.get(holder.getAdapterPosition()).getSelectedColor();
        if (priceColor == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        long remaining = priceColor.getRemaining();
        ProductSummary.ColorOption countColor =
                holder.adapter.products.get(holder.getAdapterPosition()).getSelectedColor();
        if (countColor == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The count is read after it was set above, so the total uses the new value. For example,
        // getRemaining() of 12000 and a count of 3 give 36000, which is passed to formatThousands
        // and followed by the price unit.
        totalPriceView.setText(priceFormatter.formatThousands(remaining * countColor.order) + " "
                + CartAdapter.CartItemHolder.getContext(holder).getString(R.string.priceUnit));
        ProductSummary.ColorOption cartColor =
                holder.adapter.products.get(holder.getAdapterPosition()).getSelectedColor();
        if (cartColor == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The cart gets the new count before the stock check, so a count above stock is stored and
        // only flagged on the field.
        cart.updateItem(product.id, cartColor.id, order);
        ProductSummary.ColorOption productColor = product.getSelectedColor();
        if (productColor == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The method clears the error and returns only when the color is available and the count is
        // at most rank. With rank 5, a count of 5 passes and 6 shows the error.
        if (productColor.available) {
            ProductSummary.ColorOption orderedColor = product.getSelectedColor();
            if (orderedColor == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            int ordered = orderedColor.order;
            ProductSummary.ColorOption stockColor = product.getSelectedColor();
            if (stockColor == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (ordered <= stockColor.rank) {
                // a count back within stock clears an earlier inventory error
                EditText field = CartAdapter.CartItemHolder.getNumberPicker(holder).getEditText();
                if (field != null) {
                    field.setError(null);
                }
                return;
            }
        }
        // Reached when the color is unavailable or the count exceeds rank; the error stays until a
        // later change passes the check.
        EditText editText = CartAdapter.CartItemHolder.getNumberPicker(holder).getEditText();
        if (editText != null) {
            editText.setError(CartAdapter.CartItemHolder.getContext(holder).getString(R.string.inventoryIsNotEnough));
        }
    }

    public QuantityChangeListener(CartAdapter.CartItemHolder holder, PriceFormatter priceFormatter, CartRepository cart, ProductSummary product) {
        this.holder = holder;
        this.priceFormatter = priceFormatter;
        this.cart = cart;
        this.product = product;
    }
}
