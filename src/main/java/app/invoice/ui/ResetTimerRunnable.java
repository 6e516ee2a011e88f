/*
 * Checks once a second whether a row marked for deletion is past its deadline. When it is, it
 * removes the row from the list and sets its cart count to 0.
 */
package app.invoice.ui;

import android.os.Handler;

import app.data.actions.CartRepository;
import app.data.model.ProductSummary;

import java.util.Date;

public final class ResetTimerRunnable implements Runnable {
    public final AnimationEndListener listener;

    @Override
    public void run() {
        int position;
        int count = listener.owner.holder.adapter.products.size();

        position = listener.owner.holder.getAdapterPosition();
        if (position >= 0 && count > position) {
            // The deadline is the tap time plus 3000 ms. The fade ends about 700 ms after the tap
            // and is followed by a one-second wait, so checks fall near 1.7, 2.7 and 3.7 s, and
            // the third one removes the row.
            if (CartAdapter.CartItemHolder.getItemId(listener.owner.holder) != null && new Date().getTime() > CartAdapter.CartItemHolder.getItemId(listener.owner.holder)) {
                CartAdapter.CartItemHolder.setItemId(listener.owner.holder, null);
                CartRepository cartRepository = listener.owner.cart;
                int productId = listener.owner.product.id;
                ProductSummary.ColorOption selectedColor = listener.owner.product.getSelectedColor();
                if (selectedColor != null) {
                    listener.owner.holder.adapter.products.remove(listener.owner.holder.getAdapterPosition());
                    cartRepository.updateItem(productId, selectedColor.id, 0);
                    listener.owner.holder.adapter.notifyItemRemoved(listener.owner.holder.getAdapterPosition());
                    return;
                }
                throw new NullPointerException();
            }
            // If the deadline is still ahead, or undo has cleared it, another check runs one
            // second later.
            new Handler().postDelayed(this, 1000);
        }
    }

    public ResetTimerRunnable(AnimationEndListener listener) {
        this.listener = listener;
    }
}
