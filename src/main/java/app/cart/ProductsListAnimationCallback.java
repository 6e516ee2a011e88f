/*
 * YoYo animation callback that sets the products list notify card to View.GONE (8) whenever it is
 * called. The card then stops taking layout space instead of only becoming invisible.
 */
package app.cart;

import android.animation.Animator;

import androidx.cardview.widget.CardView;

import app.databinding.ViewIds;

import com.daimajia.androidanimations.library.YoYo;

import ir.prinenor.shopmorrche.ui.ProductsListActivity;

public final class ProductsListAnimationCallback implements YoYo.AnimatorCallback {
    public final ProductsListActivity activity;

    @Override
    public final void call(final Animator animator) {
        final CardView recyclerView_notify_cardView = (CardView) activity.findCachedView(ViewIds.recyclerView_notify_cardView);
        recyclerView_notify_cardView.setVisibility(8);
    }

    public ProductsListAnimationCallback(final ProductsListActivity activity) {
        this.activity = activity;
    }
}
