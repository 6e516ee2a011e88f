/*
 * Answers a favorite change from a list row by scheduling a full refresh of that row's adapter one
 * second later; an id of 0 schedules nothing.
 */
package app.invoice.ui;

import android.os.Handler;

import app.product.listener.FavoriteChangedListener;

public final class RefreshCallback implements FavoriteChangedListener {
    public final VitrineAdapter.ProductsListViewHolder callback;

    public RefreshCallback(VitrineAdapter.ProductsListViewHolder productsListViewHolder) {
        this.callback = productsListViewHolder;
    }

    public void onFavoriteChanged(int id, boolean isFavorite) {
        if (id == 0) {

        } else {
            new Handler().postDelayed(
                    new DelayedRefresh(this), 1000);
        }
    }
}
