/*
 * Toggles a product's favorite state when the heart on a product card is tapped. It shows the
 * flipped heart icon, passes the product id and the flipped state to the holder's favorite
 * listener if one is set, and plays a bounce on the heart.
 */
package app.product.adapter;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.data.model.ProductSummary;
import app.product.listener.FavoriteChangedListener;

import ir.prinenor.shopmorrche.R;

public final class FavoriteClickListener implements View.OnClickListener
{
    public final ProductSummary product;
    public final ProductViewHolder viewHolder;


    @Override
    public final void onClick(View view)
    {
        // The new state is the negation of what isFavorite returns now. For example, a product
        // that is not yet a favorite gets the filled heart, and the listener is then sent true.
        ProductViewHolder.getHeartImage(viewHolder).setImageResource(!product.isFavorite(ProductViewHolder.getContext(viewHolder)) ? R.drawable.ic_heart_filled : R.drawable.ic_heart);
        FavoriteChangedListener favoriteChangedListener = viewHolder.favoriteListener;
        if (favoriteChangedListener != null) {
            favoriteChangedListener.onFavoriteChanged(product.id, !product.isFavorite(ProductViewHolder.getContext(viewHolder)));
        }
        YoYo.with(Techniques.BounceIn).duration(500L).playOn(ProductViewHolder.getHeartImage(viewHolder));
    }

    public FavoriteClickListener(ProductViewHolder viewHolder, ProductSummary productSummary) {
        this.viewHolder = viewHolder;
        product = productSummary;
    }
}
