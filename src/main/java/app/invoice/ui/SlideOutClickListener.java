/*
 * Starts deleting a cart row on tap. It records a deadline 3000 ms ahead on the holder, slides the
 * card out to the right and fades in the removed layout. The fade's end listener starts the timer
 * that later removes the row unless undo clears the deadline.
 */
package app.invoice.ui;

import android.view.View;

import app.data.actions.CartRepository;
import app.data.model.ProductSummary;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Date;

public final class SlideOutClickListener implements View.OnClickListener {
    public final CartAdapter.CartItemHolder holder;
    public final CartRepository cart;
    public final ProductSummary product;

    @Override
    public final void onClick(View view) {
        CartAdapter.CartItemHolder.setItemId(holder, (new Date().getTime() + 3000) );
        YoYo.with(Techniques.SlideOutRight).duration(500).playOn(CartAdapter.CartItemHolder.getCardView(holder));
        // The layout is hidden first, then made visible after 250 ms, while the fade-in starts
        // after 200 ms.
        CartAdapter.CartItemHolder.getRemovedLayout(holder).setVisibility(View.INVISIBLE);
        CartAdapter.CartItemHolder.getRemovedLayout(holder).postDelayed(new ShowViewRunnable(this), 250);
        YoYo.with(Techniques.FadeIn).duration(500).delay(200).withListener(new AnimationEndListener(this)).playOn(CartAdapter.CartItemHolder.getRemovedLayout(holder));
    }

    public SlideOutClickListener(CartAdapter.CartItemHolder holder, CartRepository cart, ProductSummary product) {
        this.holder = holder;
        this.cart = cart;
        this.product = product;
    }
}
